/*
 * Holds string constants that name analytics events, property keys (Property_, Action_ and a few
 * bare names) and property values (mostly Value_), plus one helper that turns a boolean into value
 * text. There is no state to manage: every field is static final and set from a literal, so Java
 * inlines the text into each class that reads it, and a changed value reaches a caller only after
 * that caller is recompiled. The identifier is only a handle; the quoted text is what leaves the
 * class. Several constants share the same text, so a received string cannot show which constant
 * produced it.
 */
package com.cydalin.common.util.analytics;

/**
 * 统计
 * <p>Description: 通用的事件、属性等</p>
 */
public abstract class AnalyticsConstants {

    /**
     * Every Event_ constant in the class holds its own identifier with the Event_ prefix removed,
     * so the recorded text can be read straight off the field name.
     */
    public final static String Event_DisplayFeedback = "DisplayFeedback";

    public final static String Event_LanguageSwitchDisplay = "LanguageSwitchDisplay";

    public final static String Event_ClickNext0 = "ClickNext0";
    /**
     * Pairs with DisplaySwipeGuide below; the two share the SwipeGuide ending and differ only in
     * the leading verb.
     */
    public final static String Event_ClickSwipeGuide = "ClickSwipeGuide";

    public final static String Event_DisplaySwipeGuide = "DisplaySwipeGuide";

    /**
     * Ad events come in Display, Access and Click triples for five formats: open-screen, native,
     * interstitial, rewarded and banner. That makes fifteen constants whose text differs only in
     * the format word and the suffix, so all events for one format share a prefix.
     */
    public final static String Event_OpenScreenAdsDisplay = "OpenScreenAdsDisplay";
    public final static String Event_OpenScreenAdsAccess = "OpenScreenAdsAccess";
    public final static String Event_OpenScreenAdsClick = "OpenScreenAdsClick";

    public final static String Event_NativeAdsDisplay = "NativeAdsDisplay";
    public final static String Event_NativeAdsAccess = "NativeAdsAccess";
    public final static String Event_NativeAdsClick = "NativeAdsClick";

    public final static String Event_InterstitialAdsDisplay = "InterstitialAdsDisplay";
    public final static String Event_InterstitialAdsAccess = "InterstitialAdsAccess";
    public final static String Event_InterstitialAdsClick = "InterstitialAdsClick";

    public final static String Event_RewardedAdsDisplay = "RewardedAdsDisplay";
    public final static String Event_RewardedAdsAccess = "RewardedAdsAccess";
    public final static String Event_RewardedAdsClick = "RewardedAdsClick";

    public final static String Event_BannerAdsDisplay = "BannerAdsDisplay";
    public final static String Event_BannerAdsAccess = "BannerAdsAccess";
    public final static String Event_BannerAdsClick = "BannerAdsClick";


    public final static String Event_ClickSubmit = "ClickSubmit";

    /**
     * The recovery-history events put Display last (RecoveryHistoryDisplay) and Click first, which
     * is the usual word order for the constants in this class.
     */
    public final static String Event_RecoveryHistoryDisplay = "RecoveryHistoryDisplay";
    public final static String Event_ClickFilterInRecoveryHistory = "ClickFilterInRecoveryHistory";
    public final static String Event_ClickDeletePath = "ClickDeletePath";
    public final static String Event_ClickEdit = "ClickEdit";

    /**
     * These two put Display first while others such as RecoveryHistoryDisplay put it last, so a
     * filter on the word Display has to allow both positions.
     */
    public final static String Event_DisplayAppsGuide = "DisplayAppsGuide";
    public final static String Event_DisplayRecycleBinGuide = "DisplayRecycleBinGuide";

    public final static String Event_ClickImport = "ClickImport";
    public final static String Event_ClickImportPhotos = "ClickImportPhotos";
    public final static String Event_ClickTakePhotos = "ClickTakePhotos";

    /**
     * The AI image upscaler events share that phrase in their text, usually as a trailing
     * "InAiImageUpscaler" or "ofAiImageUpscaler", so they can be grouped by substring.
     */
    public final static String Event_ClickEnhanceInAiImageUpscaler = "ClickEnhanceInAiImageUpscaler";
    public final static String Event_ClickButtonInTutorialofAiImageUpscaler = "ClickButtonInTutorialofAiImageUpscaler";
    public final static String Event_ClickBackofTutorialofAiImageUpscaler = "ClickBackofTutorialofAiImageUpscaler";
    public final static String Event_ClickSwitchinAiImageUpscaler = "ClickSwitchinAiImageUpscaler";
    /**
     * These two end in "AiImageUpscale" without the final r, so a match on the full
     * "AiImageUpscaler" ending leaves them out.
     */
    public final static String Event_CancelSorryPopupInAiImageUpscale = "CancelSorryPopupInAiImageUpscale";
    public final static String Event_RetrySorryPopupInAiImageUpscale = "RetrySorryPopupInAiImageUpscale";
    public final static String Event_ClickShareInPreview = "ClickShareInPreview";
    public final static String Event_ClickDownloadEnhancedImage = "ClickDownloadEnhancedImage";
    public final static String Event_ComfirmTutorialofRecoveryPopup = "ComfirmTutorialofRecoveryPopup";
    public final static String Event_ComfirmLeavePagePopupInAiImageUpscaler = "ComfirmLeavePagePopupInAiImageUpscaler";
    public final static String Event_ComfirmTutorialofAiImageUpscalerPopup = "ComfirmTutorialofAiImageUpscalerPopup";
    public final static String Event_ClickAiImageUpscalerInHistory = "ClickAiImageUpscalerInHistory";
    public final static String Event_ClickAiImageUpscalerInRecover = "ClickAiImageUpscalerInRecover";
    public final static String Event_AiImageUpscalerResultDisplay = "AiImageUpscalerResultDisplay";

    /**
     * Each upscaler popup has one event named after the popup itself plus one per button: Cancel
     * and Retry for the network-error and sorry popups, Cancel and Comfirm for the leave-page
     * popup.
     */
    public final static String Event_CancelLeavePagePopupInAiImageUpscaler = "CancelLeavePagePopupInAiImageUpscaler";
    public final static String Event_CancelNetworkErrorPopupInAiImageUpscaler = "CancelNetworkErrorPopupInAiImageUpscaler";
    public final static String Event_RetryNetworkErrorPopupInAiImageUpscaler = "RetryNetworkErrorPopupInAiImageUpscaler";
    public final static String Event_NetworkErrorPopupInAiImageUpscaler = "NetworkErrorPopupInAiImageUpscaler";
    public final static String Event_SorryPopupInAiImageUpscaler = "SorryPopupInAiImageUpscaler";
    public final static String Event_LeavePagePopupInAiImageUpscaler = "LeavePagePopupInAiImageUpscaler";





    /**
     * This identifier and AddAppsDone have no Event_ prefix, although their text follows the same
     * form as the Event_ values; callers must use the bare names.
     */
    public static final String ClickAddNewKeyword = "ClickAddNewKeyword";
    public static final String Event_AddApps = "AddApps";
    public static final String AddAppsDone = "AddAppsDone";
    public static final String Event_AppsSearch = "AppsSearch";
    /**
     * These three values are all lowercase, unlike the mixed-case events around them; string
     * comparison is case-sensitive, so "enhancepreview" and "EnhancePreview" would be different
     * events.
     */
    public static final String Event_enhancepreview = "enhancepreview";
    public static final String Event_homepagedisplay = "homepagedisplay";
    public static final String Event_enhancehomepage = "enhancehomepage";

    public static final String Event_DisplayActivity = "DisplayActivity";
    public static final String Event_DisplaySetting = "DisplaySetting";

    public static final String Event_Swipe = "Swipe";
    public static final String Event_DisplaySavePopup = "DisplaySavePopup";
    public static final String Event_ClickSave = "ClickSave";

    public static final String Event_DisplayTakeComplete = "DisplayTakeComplete";
    public static final String Event_SecretDisplay = "SecretDisplay";
    public static final String Event_SecretClick = "SecretClick";

    public static final String Event_ClickDelete = "ClickDelete";

    public static final String Event_ClickPlusButton = "ClickPlusButton";

    public static final String Event_MessageDisplay = "MessageDisplay";
    public static final String Event_ClickMessage = "ClickMessage";


    public final static String Event_AccountCenterDisplay = "AccountCenterDisplay";

    public final static String Event_ClickLanguageSwitch = "ClickLanguageSwitch";

    public final static String Event_ClickChangePIN = "ClickChangePIN";


    /**
     * From here on most event identifiers drop the Event_ prefix, but each one still equals its
     * own text, down through the purchase and transfer groups below.
     */
    public final static String AppStart = "AppStart";

    public final static String ClickRecord = "ClickRecord";

    public final static String ClickKeywordMessages = "ClickKeywordMessages";

    // 扫描访问
    public final static String ScanClick = "ScanClick";

    public final static String PhotoClick = "PhotoClick";

    public final static String VideoClick = "VideoClick";

    public final static String ClickKeyword = "ClickKeyword";

    public final static String AddNewKeywordResult = "AddNewKeywordResult";

    /**
     * The recycle-bin screen has this constant and RecentlyDeleted, which hold different text, so
     * the two never collide in recorded data.
     */
    public final static String RecycleBinDisplay = "RecycleBinDisplay";

    // 点击recovery
    public final static String RecoverClick = "RecoverClick";

    // 点击recover display
    public final static String RecoveryDisplay = "RecoveryDisplay";

    // 点击分享页面发送按钮
    public final static String SendClick = "SendClick";

    // 完成发送
    public final static String SendComplete = "SendComplete";

    // 分享页路径点击复制
    public final static String SendPageCopy = "SendPageCopy";

    // 查看QR expired
    public final static String QRCodeExpired = "QRCodeExpired";

    public final static String QRCodePageDisplay = "QRCodePageDisplay";

    // Create Account访问
    public final static String CreateAccountDisplay = "CreateAccountDisplay";

    public final static String CreateAccountClick = "CreateAccountClick";

    // Login访问
    public final static String LoginDisplay = "LoginDisplay";

    public final static String LoginClick = "LoginClick";

    public final static String LoginNextClick = "LoginNextClick";

    // 点击setting
    public final static String SettingsPage = "SettingsPage";

    // 分享打开相机
    public final static String CameraOpen = "CameraOpen";

    // 点击About
    public final static String ClickAbout = "ClickAbout";

    // 点击RateUs
    public final static String ClickRateUs = "ClickRateUs";

    // 点击弹窗share
    public final static String ClickShare = "ClickShare";

    // 点击contact recovery in setting
    public final static String ContactRecovery = "ContactRecovery";

    // code expired
    public final static String CodeExpired = "CodeExpired";

    // 悬浮框访问
    public final static String FloatDisplay = "FloatDisplay";

    // 悬浮框点击取消
    public final static String FloatCancel = "FloatCancel";

    // 加载相机
    public final static String CameraOpenDisplay = "CameraOpenDisplay";


    /**
     * Purchase flow events follow: PurchaseDisplay, PurchaseClick, PurchaseClose, PurchaseSuccess
     * and PurchaseFailed, plus Restore and the bare Success and Failed. The last three have no
     * Purchase prefix in their text, so a filter on that prefix does not pick them up.
     */
    public final static String PurchaseClick = "PurchaseClick";

    /**
     * 点击Restore
     */
    public final static String Restore = "Restore";

    /**
     * 购买成功
     */
    public final static String PurchaseSuccess = "PurchaseSuccess";

    /**
     * 服务器验证成功
     */
    public final static String Success = "Success";

    /**
     * 服务器验证失败
     */
    public final static String Failed = "Failed";

    /**
     * 点击关闭
     */
    public final static String PurchaseClose = "PurchaseClose";

    /**
     * 购买失败
     */
    public final static String PurchaseFailed = "PurchaseFailed";

    public final static String PurchaseDisplay = "PurchaseDisplay";

    /**
     * 点击分享页面复制按钮
     */
    public final static String LinkCopy = "LinkCopy";

    /**
     * 进行传输
     */
    public final static String TransPage = "TransPage";

    /**
     * 进入分享页面
     */
    public final static String SendPage = "SendPage";

    /**
     * 上传中的页面
     */
    public final static String UploadPage = "UploadPage";

    /**
     * 发送页点击select media files后获取链接
     */
    public final static String GetLink = "GetLink";

    /**
     * 发送页点击select media 后，跳转界面后选择文件
     */
    public final static String SelectAll = "SelectAll";

    /**
     * 发送页点击select media 后，跳转界面后取消选择
     */
    public final static String Unselect = "Unselect";

    /**
     * 分享记录界面
     */
    public final static String RecordPage = "RecordPage";

    /**
     * 点击recycle bin下的历史记录
     */
    public final static String RecordDetail = "RecordDetail";

    /**
     * 接收主页面
     */
    public final static String ReceivePage = "ReceivePage";

    /**
     * 点击接收页扫描按钮
     */
    public final static String ReceiveClick = "ReceiveClick";

    /**
     * 取消接收
     */
    public final static String ReceiveCancel = "ReceiveCancel";

    /**
     * 完成接收
     */
    public final static String ReceiveSuccess = "ReceiveSuccess";

    /**
     * recycle bin界面
     */
    public final static String RecentlyDeleted = "RecentlyDeleted";

    /**
     * 服务端校验code码
     */
    public final static String Input = "Input";

    /**
     * 发送页点击key word后在弹窗点击关键字跳转search界面
     */
    public final static String Keyword = "Keyword";

    /**
     * 发送页点击select media 后，选择文件
     */
    public final static String Preview = "Preview";

    /**
     * Holds the same text as the Value_ constant of the same word in the storage group below; both
     * resolve to one string, so a reader of the data cannot tell which was used.
     */
    public final static String WhatsApp = "WhatsApp";

    /**
     * ---------------------tracking ---------------------
     */
    public static final String taskId = "taskId";

    /**
     * 服务器验证结果
     */
    public static final String is_success = "is_success";

    /**
     * The key text is just "type". type_upgrade and type_contiune below are separate literals that
     * spell the word as a prefix; nothing in this class joins them to this key.
     */
    public static final String type = "type";


    public static final String type_upgrade = "type_upgrade";

    public static final String type_contiune = "type_contiune";

    /**
     * The text is lowercase "click", which differs by case from the many events that contain
     * "Click".
     */
    public static final String click = "click";

    /**
     * AccountCenter
     */
    public static final String accountcenter = "accountcenter";

    /**
     * filetransfer界面
     */
    public static final String filetransfer = "filetransfer";

    /**
     * The identifier starts with a lowercase value_ prefix that the text drops, so the stored
     * string is just "float" and matches neither FloatDisplay nor FloatCancel.
     */
    public static final String value_float = "float";


    /**
     * Two policy-link click events. As with the other events, the value equals the identifier.
     */
    public static final String ClickUserPolicy = "ClickUserPolicy";
    public static final String ClickPrivacyPolicy = "ClickPrivacyPolicy";


    /**
     * 统计属性
     */

    public static final String Property_subscription = "subscription";
    /**
     * Several Property_ keys hold the same text as their Action_ twins below (is_allow, source,
     * fail_reason, is_success), and is_success also matches the bare is_success key above. So
     * either constant yields the same key string.
     */
    public static final String Property_location = "location";
    public static final String Property_permission = "permission";
    public static final String Property_rate = "rate";
    public static final String Property_is_nomoreremind = "is_nomoreremind";
    public static final String Property_is_allow = "is_allow";
    public static final String Property_content = "content";
    /**
     * The key text has no underscore ("timeconsuming") although the identifier has one; typing
     * "time_consuming" by hand would give a different key.
     */
    public static final String Property_time_consuming = "timeconsuming";
    public static final String Property_count = "count";
    public static final String Property_HomepageEnhance = "HomepageEnhance";
    /**
     * The identifier says Recover but the text is "RecoveryEnhance"; code that compares received
     * data must use the text, not the identifier.
     */
    public static final String Property_RecoverEnhance = "RecoveryEnhance";
    public static final String Property_is_secret = "is_secret";
    public static final String Property_appname = "appname";
    public static final String Property_source = "source";
    public static final String Property_fail_reason = "fail_reason";
    public static final String Property_is_success = "is_success";


    /**
     * Values, not keys: these are strings to store under a key such as Property_source. Which key
     * each one goes with is decided by the caller, not here.
     */
    public static final String Value_Homepage = "Homepage";
    public static final String Value_Media = "Media";
    public static final String Value_Select = "Select";

    // 事件的属性
    public static final String Action_usertype = "usertype";
    /**
     * Same text as Property_source, so the two are interchangeable as keys.
     */
    public static final String Action_Source = "source";
    /**
     * Marked deprecated, so the compiler warns at each use. The field still compiles and still
     * yields "time", so existing callers keep working.
     */
    @Deprecated
    public static final String Action_time = "time";
    public static final String Action_is_success = "is_success";
    public static final String Action_is_accept = "is_accept";
    public static final String Action_is_allow = "is_allow";
    public static final String Action_fail_reason = "fail_reason";
    public static final String Action_is_partfail = "is_partfail";
    public static final String Action_docu_type = "docu_type";
    /**
     * Upper-case identifiers, but the text is lowercase snake_case like the Action_ keys, e.g.
     * "is_vip".
     */
    public static final String IS_VIP = "is_vip";
    public static final String VIP_TYPE = "vip_type";


    /*
     * 属性
     */

    public static final String Value_App = "App";
    public static final String Value_Login = "Login";

    public static final String Value_Network = "Network";
    public static final String Value_Process = "Process";
    public static final String Value_Download = "Download";

    public static final String Value_Recover = "Recover";
    public static final String Value_Error = "Error";

    public static final String Value_ViewAudio = "ViewAudio";
    public static final String Value_ViewVideo = "ViewVideo";
    public static final String Value_ViewPhoto = "ViewPhoto";

    public static final String Value_RecoveryHistory = "RecoveryHistory";
    public static final String Value_RecycleBinView = "RecycleBinView";

    public static final String Value_RecoveryViewNow = "RecoveryViewNow";

    public static final String Value_Add = "Add";
    public static final String Value_Notification = "Notification";
    public static final String Value_Battery = "Battery";
    public static final String Value_AutoStart = "AutoStart";

    public static final String Value_Storage = "Storage";
    /**
     * The identifier does not match its value: it yields "File", and only that text is stored. It
     * also differs from Value_Storage, which yields "Storage".
     */
    public static final String Value_StorageWhatsApp11 = "File";
    public static final String Value_Document = "Document";
    public static final String Value_Photo = "Photo";
    public static final String Value_Audio = "Audio";
    public static final String Value_Music = "Music";
    public static final String Value_Video = "Video";
    public static final String Value_WhatsApp = "WhatsApp";
    public static final String Value_Chat = "Chat";
    public static final String Value_ChatHistory = "ChatHistory";

    public static final String Value_Retrieve = "Retrieve";
    public static final String Value_Upgrade = "Upgrade";
    public static final String Value_QuickRecover = "QuickRecover";
    public static final String Value_RewardAds = "RewardAds";
    public static final String Value_QuickRecoverPreview = "QuickRecoverPreview";

    public static final String Value_Deletedmedia = "Deletedmedia";

    public static final String Value_push = "push";
    public static final String Value_otherapps = "otherapps";
    public static final String Value_aftersave = "aftersave";
    public static final String Value_Send = "Send";
    public static final String Value_Receive = "Receive";

    public static final String ClickContactRecoveryPermission = "ClickContactRecoveryPermission";
    public static final String ClickContactRecoveryInHomePage = "ClickContactRecoveryInHomePage";

    public static final String WsidReminderDisplay = "WsidReminderDisplay";

    /**
     * Maps true to "True" and false to "False" by returning Value_True or Value_False, so a flag
     * carries a capitalised word rather than the "true"/"false" that String.valueOf(boolean)
     * gives. For example, toBooleanText(false) returns "False". Reading fields declared further
     * down is fine, since a method body may refer to any field of its class.
     */
    public static String toBooleanText(boolean on) {
        return on ? AnalyticsConstants.Value_True : AnalyticsConstants.Value_False;
    }

    public static final String Value_Incomplete = "Incomplete";

    /**
     * Same text as the Unselect event above, so one string serves both as an event name and as a
     * property value.
     */
    public static final String Value_Unselect = "Unselect";

    /**
     * Used by toBooleanText along with Value_False; changing either text changes every flag
     * produced through that helper.
     */
    public static final String Value_True = "True";

    public static final String Value_False = "False";

    public static final String Value_First = "First";

    public static final String Value_Contact = "Contact";

    public static final String Value_Establish = "Establish";

    public static final String Value_FloatView = "FloatView";

    public static final String Value_Cancel = "Cancel";

    public static final String Value_Scan = "Scan";

    public static final String Value_SQ = "SQ";

    public static final String Value_Digital = "Digital";

    public static final String Value_Icon = "Icon";

    public static final String Value_Link = "Link";

    /**
     * Value_TransMoreStart and Value_TransmoreAccountCenter differ in the case of "More", and
     * comparison is case-sensitive, so a match on "TransMore" finds only the first.
     */
    public static final String Value_TransMoreStart = "TransMoreStart";
    public static final String Value_RecoveryIcon = "RecoveryIcon";
    public static final String Value_RecycleBin = "RecycleBin";
    public static final String Value_TransmoreAccountCenter = "TransmoreAccountCenter";

    // WA+ popup
    public static final String _Ad_PopUp_Display = "_Ad_PopUp_Display";

    // WA+ popup click
    public static final String _Ad_Popup_Click = "_Ad_Popup_Click";

    /**
     * Value_GROUP_A and Value_GROUP_B are the only Value_ constants whose text contains an
     * underscore ("group_a", "group_b"). Most other values are mixed case.
     */
    public static final String Value_GROUP_A = "group_a";

    /**
     * Pairs with group_a. The text differs only in its last letter, so code that tells the groups
     * apart must compare the whole string.
     */
    public static final String Value_GROUP_B = "group_b";
}
