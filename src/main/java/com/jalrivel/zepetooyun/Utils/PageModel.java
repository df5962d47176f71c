/*
 * Plain mutable holder for one page's ad settings and its display content: a network name, AdMob
 * and Facebook unit ids for banner, interstitial and native ads, three show flags, an image,
 * title, content and button title and link, plus a position. Setters store values as given, with
 * no checks. Until a setter runs, strings are null, flags are false and position is 0.
 */
package com.jalrivel.zepetooyun.Utils;

public class PageModel {
    /**
     * If this is passed as the network argument of CustomUtils.showBanner or showInterstitial,
     * only "admob" in any case selects AdMob; anything else selects Facebook, and null would throw
     * there.
     */
    private String networkAds;
    private String admobBanner;
    private String admobInterstitial;
    private String admobNative;
    private String fbBanner;
    private String fbInterstitial;
    private String fbNative;

    /**
     * The flags start false, so a model filled only from partial data reads as "do not show" for
     * every ad type that was never set.
     */
    private boolean showBanner;
    private boolean showInterstitial;
    private boolean showNative;

    private String image;
    private String title;
    private String content;
    private String buttonTitle;
    private String buttonLink;

    /**
     * Position is stored unchecked, so negative or out-of-range values pass through unchanged.
     */
    private int position;

    public String getNetworkAds() {
        return networkAds;
    }

    public String getAdmobBanner() {
        return admobBanner;
    }

    public String getAdmobInterstitial() {
        return admobInterstitial;
    }

    public String getAdmobNative() {
        return admobNative;
    }

    public String getFbBanner() {
        return fbBanner;
    }

    public String getFbInterstitial() {
        return fbInterstitial;
    }

    public String getFbNative() {
        return fbNative;
    }

    public boolean getShowBanner() {
        return showBanner;
    }

    public boolean getShowInterstitial() {
        return showInterstitial;
    }

    public boolean getShowNative() {
        return showNative;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getButtonLink() {
        return buttonLink;
    }

    public int getPosition() {
        return position;
    }

    public void setNetworkAds(String networkAds) {
        this.networkAds = networkAds;
    }

    public void setAdmobBanner(String admobBanner) {
        this.admobBanner = admobBanner;
    }

    public void setAdmobInterstitial(String admobInterstitial) {
        this.admobInterstitial = admobInterstitial;
    }

    public void setAdmobNative(String admobNative) {
        this.admobNative = admobNative;
    }

    public void setFbBanner(String fbBanner) {
        this.fbBanner = fbBanner;
    }

    public void setFbInterstitial(String fbInterstitial) {
        this.fbInterstitial = fbInterstitial;
    }

    public void setFbNative(String fbNative) {
        this.fbNative = fbNative;
    }

    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    public void setShowInterstitial(boolean showInterstitial) {
        this.showInterstitial = showInterstitial;
    }

    public void setShowNative(boolean showNative) {
        this.showNative = showNative;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public void setButtonLink(String buttonLink) {
        this.buttonLink = buttonLink;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
