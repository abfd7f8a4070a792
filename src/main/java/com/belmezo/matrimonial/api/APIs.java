/*
 * Retrofit description of the app's server calls, which RestAPIAdapter.getAPIs turns into a
 * working client. The GET calls send their arguments as query parameters, most POST calls send a
 * form-encoded token field alongside their arguments, and editProfile and uploadPhoto send
 * multipart bodies instead. Response bodies are parsed by whichever converter factory the caller
 * passes to getAPIs, and that factory also decides how the two Call<String> methods are read.
 */
package com.belmezo.matrimonial.api;

import com.belmezo.matrimonial.pojo.Album;
import com.belmezo.matrimonial.pojo.ChangePWDPojo;
import com.belmezo.matrimonial.pojo.DashboardPojo;
import com.belmezo.matrimonial.pojo.DistrictPojo;
import com.belmezo.matrimonial.pojo.EditProfilePojo;
import com.belmezo.matrimonial.pojo.ExpressInterestMSGsPojo;
import com.belmezo.matrimonial.pojo.ExpressInterestPojo;
import com.belmezo.matrimonial.pojo.ForgotPWDPojo;
import com.belmezo.matrimonial.pojo.LoginPojo;
import com.belmezo.matrimonial.pojo.MessagesPojo;
import com.belmezo.matrimonial.pojo.RegisterPojo;
import com.belmezo.matrimonial.pojo.SearchResultPojo;
import com.belmezo.matrimonial.pojo.UserProfilePojo;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface APIs {

    /**
     * Retrofit leaves out any query parameter whose value is null, so unused filters can be passed
     * as null. For example, minAge "21", maxAge "30", offset 0, limit 10 and null for the rest
     * gives minage=21&maxage=30&offset=0&limit=10.
     */
    @GET(APIConstants.SEARCH)
    Call<SearchResultPojo> search(@Query("minage") String minAge,
                                  @Query("maxage") String maxAge,
                                  @Query("gender") String gender,
                                  @Query("religion") String religion,
                                  @Query("district") String district,
                                  @Query("photo") String photo,
                                  @Query("offset") Integer offset,
                                  @Query("limit") Integer limit);

    /**
     * offset and limit page through the results; they are boxed Integers, so a null value drops
     * them from the request.
     */
    @GET(APIConstants.SEARCH_PROFILE)
    Call<SearchResultPojo> searchProfile(@Query("query") String query,
                                         @Query("offset") Integer offset,
                                         @Query("limit") Integer limit);

    /**
     * The member id is sent under the query name loginid.
     */
    @GET(APIConstants.VIEW_PROFILE)
    Call<UserProfilePojo> viewProfile(@Query("loginid") String memberId);

    @GET(APIConstants.DISTRICTS)
    Call<DistrictPojo> getDistricts();

    @FormUrlEncoded
    @POST(APIConstants.LOGIN)
    Call<LoginPojo> login(@Field("uname") String memberId,
                          @Field("upswd") String password);

    /**
     * Every map entry is sent as a form field, with the map key as the field name.
     */
    @FormUrlEncoded
    @POST(APIConstants.REGISTER)
    Call<RegisterPojo> register(@FieldMap Map<String, String> params);

    /**
     * jwt is sent as the token field, and the old and new passwords go in the same form body.
     */
    @FormUrlEncoded
    @POST(APIConstants.CHANGE_PWD)
    Call<ChangePWDPojo> changePwd(@Field("token") String jwt,
                                  @Field("oldpw") String oldPwd,
                                  @Field("newpw") String newPwd);

    @FormUrlEncoded
    @POST(APIConstants.FORGOT_PWD)
    Call<ForgotPWDPojo> forgotPwd(@Field("email") String email);

    @Multipart
    @POST(APIConstants.EDIT_PROFILE)
    Call<EditProfilePojo> editProfile(@PartMap Map<String, RequestBody> params,
                                      @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST(APIConstants.DASHBOARD)
    Call<DashboardPojo> getDashboard(@Field("token") String token);

    /**
     * Answers with SearchResultPojo, the same shape as search, so the same list handling can show
     * the result.
     */
    @FormUrlEncoded
    @POST(APIConstants.VIEW_COUNT_DETAILS)
    Call<SearchResultPojo> viewCountDetails(@Field("token") String token,
                                            @Field("count_type") String countType,
                                            @Field("offset") Integer offset,
                                            @Field("limit") Integer limit);

    /**
     * Call<String> needs a converter factory that can turn the body into a String; with a factory
     * that cannot, this call fails when it is used.
     */
    @FormUrlEncoded
    @POST(APIConstants.UPDATE_PERMISSIONS)
    Call<String> updatePermissions(@Field("token") String token,
                                   @Field("permissions") String permissions);

    @FormUrlEncoded
    @POST(APIConstants.SENT_PROFILE_VISIT)
    Call<String> sendProfileVisit(@Field("token") String token,
                                  @Field("member_id") String visitTo);

    /**
     * viewAlbum, uploadPhoto and deletePhoto all answer with Album.
     */
    @FormUrlEncoded
    @POST(APIConstants.VIEW_ALBUM)
    Call<Album> viewAlbum(@Field("token") String token);

    /**
     * token is sent as a RequestBody part, for example one from RestAPIAdapter.getString, and file
     * is a named part, for example wrapping a body from getPick.
     */
    @Multipart
    @POST(APIConstants.UPLOAD_PHOTO)
    Call<Album> uploadPhoto(@Part("token") RequestBody token,
                            @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST(APIConstants.DELETE_PHOTO)
    Call<Album> deletePhoto(@Field("token") String token,
                            @Field("photo_name") String photoName);

    /**
     * type is boxed, so a null value leaves the field out of the form.
     */
    @FormUrlEncoded
    @POST(APIConstants.EXPRESS_INTEREST)
    Call<ExpressInterestPojo> expressInterest(@Field("token") String token,
                                              @Field("member_id") String memberId,
                                              @Field("message") String message,
                                              @Field("type") Integer type);

    @GET(APIConstants.EXPRESS_INTEREST_MESSAGES)
    Call<ExpressInterestMSGsPojo> getExpressInterestMSGs();

    /**
     * Unlike expressInterest, this method sends type as a String.
     */
    @FormUrlEncoded
    @POST(APIConstants.VIEW_MESSAGES)
    Call<MessagesPojo> viewMessages(@Field("token") String token,
                                    @Field("member_id") String memberId,
                                    @Field("type") String type);

    @FormUrlEncoded
    @POST(APIConstants.MATCHING_PARTNERS)
    Call<SearchResultPojo> matchingPartners(@Field("token") String token,
                                            @Field("offset") Integer offset,
                                            @Field("limit") Integer limit);
}
