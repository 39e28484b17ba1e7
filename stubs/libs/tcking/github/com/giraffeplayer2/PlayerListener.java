/*
 * Stand-in for giraffeplayer2's PlayerListener (tcking.github.com.giraffeplayer2), written from the app's calls.
 * Called on the main thread by the player stand-in.
 */
package tcking.github.com.giraffeplayer2;

public interface PlayerListener {
    void onPrepared(GiraffePlayer giraffePlayer);

    void onCompletion(GiraffePlayer giraffePlayer);
}
