/*
 * Holds the ad-preview API's method names as static string fields, one per method; each value is
 * the method name itself, e.g. baseInfoMethod holds getBaseInfo.
 */
package jsbridge;

/**
 * 广告预览 API
 */
public abstract class PreviewApiNames {

    /**
     * The fields are static but not final, so code can reassign them and later readers see the new
     * value.
     */
    public static String baseInfoMethod = "getBaseInfo";

    public static String ritIdListMethod = "getRitIdList";

    public static String updateAdvancePreviewModeMethod = "updateAdvancePreviewMode";

    public static String loadAdvancePreviewModeMethod = "loadAdvancePreviewMode";

    public static String openRitInfoPageMethod = "openRitInfoPage";

    public static String loadRitPreviewConfigMethod = "loadRitPreviewConfig";

    public static String saveRitPreviewConfigMethod = "saveRitPreviewConfig";

    public static String removeRitPreviewConfigMethod = "removeRitPreviewConfig";

    /**
     * From here on the names carry an MAdn, Mediation or MRit part, such as getMAdnIntrosList and
     * getMediationIdInfos.
     */
    public static String madnIntrosListMethod = "getMAdnIntrosList";

    public static String openMAdnInfoPageMethod = "openMAdnInfoPage";

    public static String madnDetailMethod = "getMAdnDetail";

    public static String mediationIdInfosMethod = "getMediationIdInfos";

    public static String openMRitInfoPageMethod = "openMRitInfoPage";

    public static String mediationIdDetailMethod = "getMediationIdDetail";

    public static String openMRitDetailPageMethod = "openMRitDetailPage";

    public static String mRitDetailMethod = "getMRitDetail";

    public static String loadMAdMethod = "loadMAd";

    public static String showMAdMethod = "showMAd";

    public static String notifyMediaIdTestStateMethod = "notifyMediaIdTestState";

    public static String notifyCallbackInfoMethod = "notifyCallbackInfo";
}
