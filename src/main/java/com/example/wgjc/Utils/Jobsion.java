/*
 * Holds the app's version number and the names of the server scripts it calls. Most are PHP file
 * names, some are bare names, and they are grouped by the headings above each block, such as login
 * and account, trips, teams, ads, shopping, video, likes and notifications. Every value is a
 * public static String that is not final. Code can read it without an instance, and it can also
 * reassign it. A reassignment is then seen by every later reader in the process. The class extends
 * Application but overrides nothing, so it adds no lifecycle behaviour of its own.
 */
package com.example.wgjc.Utils;

import android.app.Application;

/**
 * Because every member is static, these values exist whether or not an instance of this
 * Application subclass has been created.
 */
public class Jobsion extends Application {

    //版本号
    public static String VER_NUM = "2109";
    /*------------------- 常用接口名称------------------------*/
    //注册验证注册手机号是否 存在
    public static String IFREGISTED = "check_mobile.php";
    //获取验证码
    public static String SENDCAPTCHAR = "getMobileCode.php";
    //验证验证码是否正确
    public static String AUTHCODEIFOK = "check_mobile_code.php";
    //注册
    public static String REGISTING = "register.php";
    //登录
    public static String LOGINED = "login1.php";
    public static String THIRD_LOGINED = "domain_admin_login2.php";
    //退出登录
    public static String OUTLOGINED = "login_out.php";
    //找回密码
    public static String GETPASAGAIN = "check_inmobile.php";
    //修改密码
    public static String FIXPASSWORD = "pwd_edit.php";
    //修改心情
    public static String FIXMINDMAG = "setUserInfo.php";
    //修改人性名字
    public static String SETRNAME = "set_rname.php";
    //修改,绑定手机
    public static String MOBILBIND = "check_code_modi";
    //获取个人信息
    public static String GET_MIND_MSG = "getUserinfo.php";
    //更新头像
    public static String UPDATEHEADER = "file_upload.php";
    //更新版本
    public static String UPDATABANBEN = "check_version_number_apk.php";
    //提交反馈
    public static String UPDATA_FEEDBACK = "add_feedback.php";
    //根据uid创建登陆的用户的行程
    public static String NEW_BUILT_TRIP = "saveAuctionCalendar3.php";
    //根据uid和年份获取当前用户行程月份日期数据
    public static String GET_MONTH_TIME = "getMonthTime.php";
    //根据uid和当前月份 在开始时间到结束时间段内行程
    public static String GET_TRIP_BODER = "getAuctionCalendarList1.php";
    //根据uid和当前年份获取所有月份日期
    public static String GET_ALLMONTH_TIME = "getAllMonthTime.php";
    //根据uid和当期当前月份获取 所有类型的行程
    public static String GET_ALLTRIP_BODER = "getAuctionCalendarListAll.php";
    //行程详情
    public static String GET_TRIP_DETAILS = "getAuctionCalendarContent.php";
    //根据uid获取所有娱乐圈(各模式下方校验)
    public static String GET_TRIP_BODER_ALL = "getUserAllEntertainers1.php";
    /**
     * Holds the same script name as GET_TRIP_BODER_ALL, but in a separate non-final field.
     * Reassigning one leaves the other unchanged, so callers of the two fields could end up on
     * different scripts.
     */
    public static String GET_TRIP_BODER_ALL1 = "getUserAllEntertainers1.php";
    //根据uid获取main界面上 娱乐圈列表和动图,常用与更新状态
    public static String GET_DQ_GRID_MSG = "getEntertainersList.php";
    //创建团队
    public static String CREAT_DQ_GROUP = "addEntertainers.php";
    //(获取娱乐圈头像,名字,签名)按娱乐圈ID
    public static String GET_TEAM_MSG = "getEntertainers_img.php";
    //获取指定娱乐圈下的成员列表
    public static String GET_TEAMS_OTHERS = "getentertainers_user.php";
    //根据uid和娱乐圈ID删除指定娱乐圈用户
    public static String DEL_ENTERUSR = "entertainers_delete.php";
    //删除指定娱乐圈ID
    public static String DELETE_DQ_GROUP = "delEntertainers.php";
    //修改娱乐圈名字
    public static String FIX_DQ_NAME = "set_entertainers_name.php";
    //根据uid退出当前的娱乐圈
    public static String EXIT_THIS_DQ = "exitEntertainer.php";
    //重命名行程
    public static String FIX_TRIP_TYPE = "updateNewType2.php";
    //删除指定ID的行程
    public static String DELETE_TRIP_DETAILS = "delAuctionCalendar.php";
    //清空所有行程
    public static String DELETE_ALL_TRIP = "delAuctionCalendarAll.php";
    //获取团队简介
    public static String GET_TEMAS_SFGK = "set_entertainers_sfgk.php";
    //修改团队简介(修改该圈有那些功能,如圈里排程,财务等 修改圈类型 是否公开 天气)
    public static String UPDATA_DESCRIBRY = "set_entertainers_about.php";
    //设置某配置的多功能 获取暗码
    public static String GET_TEAM_INVITARCODE = "getInvitationCode.php";
    //加入团队(重复了)
    public static String USE_INVATER_INPUT_TEAM = "addEntertainersByCode.php";
    //权限转让(按极星用户名)
    public static String TRANSFER_AUTHORITY = "setEntertainers_userLevel.php";
    //获取用户日程,日志,审批
    public static String GET_TEAM_LOG = "getTeamReviewAndLog.php";
    //更新某用户的状态
    public static String GET_DQ_SYMBOL = "getDayAreaType2.php";
    //获取某用户起启日程名(每次起启都是把之前对应的类型关掉,指定类型启用
    public static String GET_TRIP_TYPE = "getNewTypeList2.php";
    //更新行程标识排序
    public static String SET_TYPE_ORDER = "setNewTypeOrder2";
    //更新日程的状态
    public static String SET_XINGC_STATE = "SetAuctionStatus";
    //向第一视图估计发送分享的行程及地点到其他娱乐圈
    public static String SHARE_USER_TRIP = "calendarShare.php";


    //获得当前用户城市出入境的地点,视图第一页底部加号
    public static String GET_ALLCITY_INOUT = "getAllArea.php";
    //获取轮播推荐轮播图
    public static String GET_ADVERTISING = "get_ad0.php";
    /**
     * Each advertising field names its own script, so the banner sets for the first view, the app
     * centre and the endorsement section are fetched separately.
     */
    public static String GET_FLGG = "get_ad_fl.php";//视图第一页的
    public static String GET_ADVERTISING1 = "get_ad1.php";
    public static String GET_ADVERTISING2 = "get_ad2.php";//应用中心的
    public static String GET_AD_SY = "get_ad_sy.php";    //名家代言
    //获取本月份全年信息
    public static String GET_RMONTH_TIME = "getMonthTimeRef.php";
    /**
     * Pairs with GET_RMONTH_TIME the way GET_ALLMONTH_TIME pairs with GET_MONTH_TIME: one returns
     * a single month and the other all months of the year.
     */
    public static String GET_RALLMONTH_TIME = "getAllMonthTimeRef.php";
    //获得驴友群类,驴友服务
    public static String GET_MAIN_FWLX = "get_main_fwlx.php";
    public static String GET_SUB_FWLX = "get_sub_fwlx.php";
    //游圈指数随机获取(热点,猜你喜欢)
    public static String GET_YYQHOT_LIST = "wg_getYyqHotList.php";
    //游圈服务分类
    public static String SEARCH_FL_FW = "wg_serach_fl_fw.php";
    //获得购物信息
    public static String GET_SHOP_LIST = "wg_getShopList.php";
    public static String GET_SHOP_DETAIL = "wg_getShopXq.php";
    //购物车信息
    public static String GET_SHOP_GWC = "wg_GetGwcItem";
    /**
     * This entry and GET_SHOP_GWC are stored without a .php suffix. Whatever builds a request from
     * them receives the bare name exactly as written.
     */
    public static String ADD_SHOP_GWC = "wg_AddItemToCar";
    //游圈智选视频各个模块(零售价)
    public static String GET_ZSVIDEO_LIST = "wg_getZSList.php";
    public static String GET_VIDEO_LIST = "wg_getVList.php";
    public static String GET_VRVIDEO_LIST = "wg_getVrList.php";
    public static String GET_SVIDEO_LIST = "wg_getSearchVList.php";
    public static String GET_VRSTYPE_LIST = "wg_getVrSTypeList.php";
    public static String GET_VRSTYPE3_LIST = "wg_getVrSTypeList3.php";//统计播放
    //2D-3D相关
    public static String GET_2DVIDEO_LIST = "wg_get2DList.php";
    public static String GET_MRGVIDEO_LIST = "wg_getMrgList.php";
    public static String GET_JUTUAN_LIST = "wg_getJtList.php";
    public static String GET_JXVIDEO_LIST = "wg_getJxList.php";//字段 advname
    public static String GET_RES_PATH = "wg_getResPsth";

    //游创基金
    public static String GET_YCJJ_DETAIL = "wg_getYcjjXq.php";
    public static String GET_PEITAO_LIST = "wg_getptList.php";

    //最短路径,空间计算
    public static String SET_MAX_YYQID = "set_max_yyqid.php";

    //获取推荐的用户
    public static String GET_USER_TUIJ = "get_usertj.php";
    public static String CHECK_USER = "findUserList.php";
    public static String GET_HY_LIST = "get_hylist.php";
    //获取感兴趣的用户列表
    public static String GET_FIND_GZLIST = "get_find_gzlist";//用户发现
    /**
     * Paired with DEL_INTERESAR, whose script name differs from this one only in the leading ok
     * versus ko.
     */
    public static String ADD_INTERESAR = "okFouceUser.php";
    public static String DEL_INTERESAR = "koFouceUser.php";
    public static String GET_USER_TJ = "getUserinfo_tj.php";
    /**
     * From here on, entries come in get, add and delete sets, sometimes with a check entry, each
     * set for one resource. Renaming a server script means updating every field of its set.
     */
    public static String GET_SHOP_BROW = "get_shopbrow.php";
    public static String ADD_SHOP_BROW = "add_shopbrow.php";
    public static String DEL_SHOP_BROW = "del_shopbrow.php";
    public static String GET_USER_GZ = "get_usergz.php";
    public static String ADD_USER_GZ = "add_usergz.php";
    public static String DEL_USER_GZ = "del_usergz.php";
    public static String CHECK_USER_GZ = "check_usergz.php";
    public static String GET_USER_FS = "get_userfs.php";
    /**
     * Despite SHOP in the field names, this set of four holds the videosc scripts.
     */
    public static String CHECK_SHOP_SC = "check_videosc.php";
    public static String GET_SHOP_SC = "get_videosc.php";
    public static String ADD_SHOP_SC = "add_videosc.php";
    public static String DEL_SHOP_SC = "del_videosc.php";

        /*----------------------- 自动定价功能相关  ----------------------*/
    public static String GET_JZ_TJ = "getZdtj";
    /**
     * In this pricing block only DEL_JZLS ends in .php, and every other entry is a bare name.
     */
    public static String SAVE_JZQX = "saveJzQx";
    public static String GET_JZ_TJBZ = "getZdtjBz";
    public static String GET_JZQX = "getJzQx";
    public static String GET_JZLS = "getJzLs";
    public static String SAVE_JZLS = "saveAuctionZdls";
    public static String DEL_JZLS = "delAuctionZdls.php";
    public static String UPDATE_JZLS = "updateAuctionZdls";
    //自动定价类型相关
    public static String GET_JZ_TYPE = "getNewJzTypeList2.php";
    /**
     * Unlike most of the pricing block above, the type entries here all end in .php.
     */
    public static String ADD_JZ_TYPE = "AddJzType.php";
    public static String DELJZ_TYPE = "delJzType.php";
    public static String FIX_JZ_TYPE = "updateJzType.php";
    //点赞功能相关
    public static String ADD_VIDEO_DZ = "add_video_dz";
    public static String DEL_VIDEO_DZ = "del_video_dz";
    public static String ADD_VIDEOPL_DZ = "add_videopl_dz";
    public static String DEL_VIDEOPL_DZ = "del_videopl_dz";
    /**
     * Like the four dz fields above, this entry has no .php suffix. The three videopl info fields
     * below do carry it.
     */
    public static String GET_VIDEO_INFO = "get_video_info";
    public static String SET_VIDEOPL_INFO = "set_videopl_info.php";
    public static String GET_VIDEOPL_INFO = "get_videopl_info.php";
    public static String DEL_VIDEOPL_INFO = "del_videopl_info.php";
    //星游圈相关
    public static String ADD_XYQ_DZ = "add_xyq_dz";
    public static String DEL_XYQ_DZ = "del_xyq_dz";
    public static String ADD_XYQPL_DZ = "add_xyqpl_dz";
    public static String DEL_XYQPL_DZ = "del_xyqpl_dz";
    /**
     * Follows the same split as the video group: the dz fields and this one lack .php, while the
     * set and comment info fields have it.
     */
    public static String GET_XYQ_INFO = "get_xyq_info";
    public static String SET_XYQ_INFO = "set_xyq_info.php";
    public static String GET_XYQPL_INFO = "get_xyqpl_info.php";
    public static String SET_XYQPL_INFO = "set_xyqpl_info.php";
    //自定义圈信息
    public static String GET_XYQ_LIST = "get_xyq_list.php";
    public static String GET_XYQSC_LIST = "get_xyqsc_list.php";
    public static String GET_XYQ_CNT = "get_xyq_count.php";
    public static String DEL_XYQPL_INFO = "del_xyqpl_info.php";
    public static String DEL_XYQ_INFO = "del_xyq_info.php";
    public static String SET_XYQ_PIC = "set_xyq_pic.php";
    public static String DEL_XYQ_PIC = "del_xyq_pic.php";
    public static String SET_XYQ_VIDEO = "set_xyq_video.php";
    public static String ADD_XYQ_SC = "add_xyqsc.php";
    public static String DEL_XYQ_SC = "del_xyqsc.php";
    public static String CHECK_XYQ_SC = "check_xyqsc.php";
    public static String GET_XYQ_SC = "get_xyqsc.php";
    public static String GET_XYQ_GZLIST = "get_xyq_gzlist.php";
    public static String GET_XYQ_MYLIST = "get_xyq_mylist.php";
    public static String GET_XYQ_MJLIST = "get_xyq_mjlist.php";
    /**
     * Although it is listed with the xyq entries, its script belongs to the set_entertainers
     * family, which team fields such as FIX_DQ_NAME also use.
     */
    public static String UPDATE_TEAM_BACKGROUD = "set_entertainers_avatar.php";

    //组队圈头像
    public static String SET_XYQ_PICFM = "set_xyq_picfm.php";
    public static String SET_GRSH_PIC = "set_grsh_pic.php";
    public static String DEL_GRSH_PIC = "del_grsh_pic.php";
    public static String SET_GRSH_INFO = "set_grsh_info.php";
    public static String GET_GRSH_INFO = "get_grsh_info.php";
    public static String GET_ISGRRZ = "get_isgrrz.php";
    public static String GET_ISHAVE_POINT = "get_ishave_point.php";
    //获取TVIP
    public static String GET_ISVIP = "get_isvip.php";
    //星游圈背景
    public static String UPDATE_XYQ_BACKGROUD = "set_xyq_bg.php";
    /**
     * Read counterpart of UPT_MSG_USERNOTIFY and UPT_MSG_USERNOTIFYS. None of the three carries a
     * .php suffix.
     */
    public static String GET_MSG_USERNOTIFY = "getUserNotify";
    //更新用户关注和隐私状态
    public static String UPT_MSG_USERNOTIFY = "updateUserNotify";
    //更新关注表状态
    public static String UPT_MSG_USERNOTIFYS = "updateUserNotifyState";
    public static String SET_DND = "setDnd";//勿扰模式
    public static String ADD_XC_TYPE = "AddNewXcType";
    public static String DEL_XC_TYPE = "DelXcType";
    /**
     * The field name ends in DND, but the value belongs with ADD_XC_TYPE and DEL_XC_TYPE as the
     * UnDel entry of the XcType set. Like them, it has no .php suffix.
     */
    public static String UNDEL_XC_DND = "UnDelXcType";




}
