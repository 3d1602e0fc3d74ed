package spectrum.wallpaper.app;

/** The remote config's values. The defaults let the app run without it. */
public class RemoteConfig {
    public static class Values {
        public static String redirectFlag = "0";
        public static String redirectUrl = "";
        public static String nativeAdUnitId = "";
        public static String bannerAdUnitId = "";
        public static String rewardedAdUnitId = "";
    }
}
