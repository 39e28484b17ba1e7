// Stub of the app's server (the real one can't be had), written from the app's calls.
// Team files (团队): the invitation code of a team and joining a team by code.
package stubserver;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class Teams {

    private Teams() {
    }

    static final class Team {
        String id;
        String ownerId;
        String code;
        /** user ids, the owner first */
        final Set<String> members = new LinkedHashSet<>();
    }

    static void register(StubServer s) {
        State st = s.state;
        // one server's teams, by id
        Map<String, Team> teams = new LinkedHashMap<>();
        SecureRandom random = new SecureRandom();

        // GET_TEAM_INVITARCODE (InvitarOrther_Activity): params entertainers_id (the team; "" for the user's own),
        // create_user_id, user_token. 1 data{msg, code}; 0 not a member of that team; 4 stale token.
        // The user's own team and its code are made on the first ask.
        s.route("getInvitationCode.php", r -> {
            State.User u = st.user(r.param("create_user_id"));
            if (u == null || u.token == null || !u.token.equals(r.param("user_token"))) {
                return StubServer.signedOut();
            }
            Team t = teams.get(r.param("entertainers_id"));
            if (r.param("entertainers_id").isEmpty()) {
                for (Team own : teams.values()) {
                    if (own.ownerId.equals(u.id)) {
                        t = own;
                    }
                }
                if (t == null) {
                    t = new Team();
                    t.id = String.valueOf(teams.size() + 1);
                    t.ownerId = u.id;
                    do {
                        t.code = String.format("%06d", random.nextInt(1000000));
                    } while (byCode(teams, t.code) != null);
                    t.members.add(u.id);
                    teams.put(t.id, t);
                }
            }
            if (t == null || !t.members.contains(u.id)) {
                return StubServer.reply(0, "您不是该团队成员", null);
            }
            Map<String, String> data = new LinkedHashMap<>();
            data.put("msg", st.user(t.ownerId).nickname + " 邀请您加入团队，邀请码：" + t.code);
            data.put("code", t.code);
            return StubServer.ok(data);
        });

        // USE_INVATER_INPUT_TEAM (InputTeam_Activity): params code, user_id, user_token.
        // 1 joined; 5 already a member; 6 no such code; 4 stale token.
        s.route("addEntertainersByCode.php", r -> {
            State.User u = s.authed(r);
            if (u == null) {
                return StubServer.signedOut();
            }
            Team t = byCode(teams, r.param("code"));
            if (t == null) {
                return StubServer.reply(6, "邀请码不存在", null);
            }
            if (!t.members.add(u.id)) {
                return StubServer.reply(5, "您已经是该团队成员", null);
            }
            return StubServer.reply(1, "加入成功", null);
        });
    }

    private static Team byCode(Map<String, Team> teams, String code) {
        for (Team t : teams.values()) {
            if (t.code.equals(code)) {
                return t;
            }
        }
        return null;
    }
}
