package com.torlelia.android.vi.client.api;

import com.torlelia.android.vi.models.data.transfer.platform.request.ConfirmChangeRequest;
import com.torlelia.android.vi.models.data.transfer.platform.request.FacebookRequest;
import com.torlelia.android.vi.models.data.transfer.platform.request.ForgotPasswordRequest;
import com.torlelia.android.vi.models.data.transfer.platform.request.LoginRequest;
import com.torlelia.android.vi.models.data.transfer.platform.request.SignupRequest;
import com.torlelia.android.vi.models.data.transfer.platform.request.UpdateUserRequest;
import com.torlelia.android.vi.models.data.transfer.platform.response.PreSignInFlipperResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.SignupResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.UserConfigResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.UserResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * API contract for user management.
 */
public interface UserService {

    /**
     * Logins existing user.
     *
     * @param request login request object.
     * @return retrofit call for the request.
     */
    @POST("v1.0/user/login")
    Call<UserResponse> login(@Body LoginRequest request);

    /**
     * Sends request to platform to register the user.
     *
     * @param request signup request object.
     * @return retrofit call for the request.
     */
    @POST("v1.0/user/signup")
    Call<SignupResponse> signUp(@Body SignupRequest request);

    /**
     * Sends request to platform to register the user with Facebook credentials.
     *
     * @param request Facebook request object.
     * @return retrofit call for the request.
     */
    @POST("v1.0/user/signup")
    Call<SignupResponse> signUpWithFacebook(@Body FacebookRequest request);

    /**
     * Sends request to login the user with Facebook credentials.
     *
     * @param request Facebook request object.
     * @return retrofit call for the request.
     */
    @POST("v1.0/user/login")
    Call<UserResponse> logInWithFacebook(@Body FacebookRequest request);

    /**
     * Sends request to update the user stored in the platform.
     *
     * @param request update request object with data to change.
     * @return retrofit call for the request.
     */
    @POST("v1.0/user/update")
    Call<UserResponse> updateUser(@Body UpdateUserRequest request);

    /**
     * Fetches the user configuration; the request carries no user id or other arguments.
     */
    @GET("v1.0/user/userConfig")
    Call<UserConfigResponse> getUserConfig();

    /**
     * Confirms a change described by the request body. With Call<Void>, any response body is
     * dropped, so only the HTTP status tells the outcome.
     */
    @POST("v1.0/user/confirmChange")
    Call<Void> confirmChange(@Body ConfirmChangeRequest request);

    /**
     * Asks platform to start a password reset. No body is returned, so success is judged by status
     * code alone.
     */
    @POST("v1.0/user/reset-password/request")
    Call<Void> requestPasswordReset(@Body ForgotPasswordRequest request);
    
    /**
     * Loads the pre-sign-in flipper content. The identifier goes out as the identifierForVendor
     * query parameter; retrofit leaves the parameter out when the value is null.
     */
    @GET("v2.0/preSigninFlipper")
    Call<PreSignInFlipperResponse> getPreSignInFlipper(@Query("identifierForVendor") String identifierForVendor);

}
