/*
 * Relative endpoint paths for the server's Android scripts, one for each APIs method, resolved
 * against the base URL that RestAPIAdapter reads from resources. Each path begins with "/", so
 * Retrofit resolves it from the host root and drops any path in the base URL. SEARCH,
 * SEARCH_PROFILE and VIEW_PROFILE end in "?" and are used with GET query parameters; the other
 * paths have no trailing "?".
 */
package com.belmezo.matrimonial.api;

public class APIConstants {

    public static final String SEARCH = "/androidsearch.php?";
    public static final String SEARCH_PROFILE = "/androidprofilesearch.php?";
    public static final String VIEW_PROFILE = "/androidviewprofile.php?";
    public static final String DISTRICTS = "/androidgetdistricts.php";
    public static final String LOGIN = "/androidlogin.php";
    public static final String REGISTER = "/androidregister.php";
    public static final String CHANGE_PWD = "/androidchangepassword.php";
    public static final String FORGOT_PWD = "/androidforgotpassword.php";
    public static final String EDIT_PROFILE = "/androideditprofile.php";
    public static final String DASHBOARD = "/androiddashboard.php";
    public static final String VIEW_COUNT_DETAILS = "/androidcountdetails.php";
    public static final String UPDATE_PERMISSIONS = "/androidupdatepermission.php";
    public static final String SENT_PROFILE_VISIT = "/androidupdateprofileviewcount.php";
    public static final String VIEW_ALBUM = "/androidviewalbum.php";
    public static final String UPLOAD_PHOTO = "/androiduploadphoto.php";
    public static final String DELETE_PHOTO = "/androiddeletephoto.php";
    public static final String EXPRESS_INTEREST = "/androidexpressinterest.php";
    public static final String EXPRESS_INTEREST_MESSAGES = "/androidexpressinterestmessages.php";
    public static final String VIEW_MESSAGES = "/androidviewmessages.php";
    public static final String MATCHING_PARTNERS = "/androidpartnermatch.php";
}
