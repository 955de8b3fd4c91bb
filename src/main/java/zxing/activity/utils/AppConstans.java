/*
 * Holds the string keys under which the app saves and reads values: global flags, ringtone and
 * vibration settings, data about the current call, missed calls and call-gesture state, grouped by
 * the comments.
 */
package zxing.activity.utils;

/**
 * 信息存入相关的键
 */
public class AppConstans {
    //全局相关的
    public static final String LOCK_IS_REG = "Lock_is_reg";//是否注册过
    public static final String ISFIRSTLOADTIMEDATA = "is_first_load_time_data";//是否第一次加载时间数据库里面的数据
    public static final String ISWENCALL = "iswencall";//无声音来电
    public static final  String NOVIP_STILLTIP="novip_stilltip";//非会员随后提示
    public static final  String NOVIPUSECOUNT="no_vip_use_count";//非会员使用次数
    public static final String SELECTCALLBG = "select_call_bg";//选择来电或者去电界面的背景
    /**
     * Each value is the stored key itself, spelling included, so changing a string here stops
     * reads from finding anything saved under the old one.
     */
    public static final String HASSIMKPERMISSON = "hassimkpermissopn";//是否有sim卡权限
    //铃声设置
    public static final String RINGISOPEN = "ringisopen";//是否打开了铃声
    public static final String VOICEPATH = "voicepath";//铃声的路径
    public static final String VOICENAME = "voicename";//铃声的名字
    //震动设置
    public static final String SHOCKISOPEN = "shockisopen";//是否打开了震动列表
    //来电过程中
    public static final String CALLERNUMBER = "caller_number";//来电号码
    public static final String CALLERAREA = "caller_area";//来电号码所识别的归属地
    public static final String CALLERIMGHEAD = "caller_img_head";//来电头像
    public static final String CAllLERBEIZHU = "caller_beizhu";//来电号码备注
    public static final String CALLTIME = "call_time";//通话的时间
    /**
     * This key has no note, and its value does not use underscores like most keys here, so match
     * it exactly wherever it is read or written.
     */
    public static final String CALLTIMESTR="calltimestr";
    //未接电话
    public static final String CUSTOMBEANLIST = "custombeanlist";//未接电话保存的数据
    //通话手势
    public static final String NEED_SET_BACKGROUND = "need_set_background";//是否需要设置背景
    public static final String STARTCALLTIME = "start_call_time";//开始来电的时间
    public static final String LONGID = "longId";//来电记录的唯一id
    /**
     * Two constants with the same value would share one saved entry, so every new key must use a
     * distinct string.
     */
    public static final String UPDATESQLID = "updatesqlId";

}
