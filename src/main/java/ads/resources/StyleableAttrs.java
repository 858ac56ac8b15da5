/*
 * Pairs each three-element id array with int constants 0 to 2 named after it. LoadingImageView is
 * set where it is declared, while AdsAttrs is set in the static block, so neither array is a
 * compile-time constant.
 */
package ads.resources;

public final class StyleableAttrs { 
     public static final int AdsAttrs_adSize=0;

     public static final int AdsAttrs_adSizes=1;

     public static final int AdsAttrs_adUnitId=2;

     public static final int[] AdsAttrs;
     public static final int LoadingImageView_circleCrop = 0;

     public static final int LoadingImageView_imageAspectRatio = 1;

     public static final int LoadingImageView_imageAspectRatioAdjust = 2;
    public static final int[] LoadingImageView=new int[]{2130903046, 2130903063, 2130903064};

    static{

        AdsAttrs= new int[]{2130903040, 2130903041, 2130903042};
    }
}
