/*
 * Wraps a set of Retrofit service interfaces behind one client that offers three calling styles:
 * callback methods, RxJava Single or Completable methods, and blocking methods that return a
 * Result. Every callback request goes through enqueueRequest or enqueueCallback, which raise a
 * shared pending-request counter before the call starts. The ResponseCallback subclasses then
 * store any new session token on success, sign the user out on a 401 from the API host, and lower
 * the counter when the call ends. Each counter change posts a loading notification through the
 * Handler. The Rx methods bypass the counter and the token and 401 handling.
 */
package com.torlelia.android.vi.client;

import android.content.Context;
import android.os.Handler;

import com.google.common.base.Function;
import com.google.common.base.Strings;
import com.torlelia.android.component.BuildConfig;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.client.api.AppVersionService;
import com.torlelia.android.vi.client.api.ApiMarker;
import com.torlelia.android.vi.client.api.ContentService;
import com.torlelia.android.vi.client.api.FileDownloadService;
import com.torlelia.android.vi.client.api.FirmwareService;
import com.torlelia.android.vi.client.api.RaceService;
import com.torlelia.android.vi.client.api.ReferralRewardService;
import com.torlelia.android.vi.client.api.StravaService;
import com.torlelia.android.vi.client.api.SubscriptionService;
import com.torlelia.android.vi.client.api.TrainingPlanService;
import com.torlelia.android.vi.client.api.UserService;
import com.torlelia.android.vi.client.api.ReferralTrackingService;
import com.torlelia.android.vi.client.api.WorkoutService2;
import com.torlelia.android.vi.models.data.transfer.platform.ProductsData;
import com.torlelia.android.vi.models.data.transfer.platform.ReferralDataDto;
import com.torlelia.android.vi.models.data.transfer.platform.TrackPointData;
import com.torlelia.android.vi.models.data.transfer.platform.UserData;
import com.torlelia.android.vi.models.data.transfer.platform.WorkoutData;
import com.torlelia.android.vi.models.data.transfer.platform.cards.plan.PlanWorkoutCardDto;
import com.torlelia.android.vi.models.data.transfer.platform.request.ConfigurationFileRequest;
import com.torlelia.android.vi.models.data.transfer.platform.request.ConfirmChangeRequest;
import com.torlelia.android.vi.models.data.transfer.platform.request.FacebookRequest;
import com.torlelia.android.vi.models.data.transfer.platform.request.ForgotPasswordRequest;
import com.torlelia.android.vi.models.data.transfer.platform.request.LoginRequest;
import com.torlelia.android.vi.models.data.transfer.platform.request.RegisterReceiptRequest;
import com.torlelia.android.vi.models.data.transfer.platform.request.SignupRequest;
import com.torlelia.android.vi.models.data.transfer.platform.request.StravaAuthRequest;
import com.torlelia.android.vi.models.data.transfer.platform.request.TrainingPlanRefreshRequest;
import com.torlelia.android.vi.models.data.transfer.platform.request.TrainingPlanUpdateRequest;
import com.torlelia.android.vi.models.data.transfer.platform.request.UpdateUserRequest;
import com.torlelia.android.vi.models.data.transfer.platform.request.UploadWorkoutRequest;
import com.torlelia.android.vi.models.data.transfer.platform.response.ConfigurationFilesResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.FirmwareResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.ForceUpdateResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.GetWorkoutResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.NamesResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.PreSignInFlipperResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.RaceDataResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.RegisterSubscriptionResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.SignupResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.StravaAuthResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.SubscriptionStatusResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.TrainingPlanRefreshResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.UploadLogResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.UploadWorkoutResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.UserConfigResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.UserResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.ViSuccessResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.WorkoutCardsResponse;
import com.torlelia.android.vi.settings.device.SignOutManager;
import com.torlelia.android.vi.util.FileUtils;
import com.torlelia.android.vi.util.Handoff;
import com.torlelia.android.vi.preferences.AppPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.ResponseBody;
import okhttp3.Request;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The client holds no per-request state apart from pendingRequests, so one instance can serve many
 * concurrent calls; the callbacks reach back into it through a WeakReference.
 */
public class ApiClient {

    private final Retrofit retrofit;
    private final OkHttpClient httpClient;
    private final FileDownloadService fileApi;
    private final ContentService configApi;
    private final FirmwareService firmwareApi;
    private final WorkoutService2 workoutApi;
    private final UserService userApi;
    private final StravaService stravaApi;
    private final AppVersionService appApi;
    private final SubscriptionService subscriptionApi;
    private final ApiMarker uploadApi;
    private final TrainingPlanService trainingPlanApi;
    private final ReferralRewardService workoutCardApi;
    private final RaceService raceApi;
    private final ReferralTrackingService referralApi;
    private final Handler handler;
    private final AppPreferences sessionManager;
    private final javax.inject.Provider<SignOutManager> logoutProvider;

    /**
     * Counts callback requests that have started but not finished; beginRequest and endRequest
     * change it and notifyListeners reads it, all while holding its lock.
     */
    private final AtomicInteger pendingRequests = new AtomicInteger(0);
    /**
     * Taken from the api_base_url string resource in the constructor; handleUnauthorized compares
     * request URLs against it by prefix, so a 401 from any other host does not sign the user out.
     */
    private final String baseUrl;
    /**
     * Iterated by notifyListeners on the handler's thread, while holding the pendingRequests lock.
     */
    private List<LoadingListener> loadingListeners = Collections.emptyList();

    /**
     * Receives true while at least one callback request is in flight and false once the counter is
     * back at zero.
     */
    public interface LoadingListener {
        void onLoadingChanged(boolean isLoading);
    }

    /**
     * Called once per failed callback request, with HTTP errors, I/O failures and cancellations
     * all reported as ViClientException.
     */
    public interface ErrorCallback {
        void onError(ViClientException error);
    }

    public interface SuccessCallback<T> {
        void onSuccess(T result);
    }

    /**
     * Only stores the collaborators it is given and reads baseUrl, so no network activity starts
     * here.
     */
    public ApiClient(Context context, Retrofit retrofit, OkHttpClient httpClient, FileDownloadService fileService, ContentService configFileService,
            FirmwareService firmwareService, WorkoutService2 workoutService, UserService userService, StravaService stravaService,
            AppVersionService appVersionService, SubscriptionService subscriptionService, ApiMarker apiMarker,
            TrainingPlanService trainingPlanService, ReferralRewardService workoutCardService, RaceService raceService, ReferralTrackingService referralTrackingService, Handler handler,
            AppPreferences sessionManager, javax.inject.Provider<SignOutManager> logoutProvider) {
        this.retrofit = retrofit;
        this.httpClient = httpClient;
        this.fileApi = fileService;
        this.configApi = configFileService;
        this.firmwareApi = firmwareService;
        this.workoutApi = workoutService;
        this.userApi = userService;
        this.stravaApi = stravaService;
        this.appApi = appVersionService;
        this.subscriptionApi = subscriptionService;
        this.uploadApi = apiMarker;
        this.trainingPlanApi = trainingPlanService;
        this.workoutCardApi = workoutCardService;
        this.raceApi = raceService;
        this.referralApi = referralTrackingService;
        this.handler = handler;
        this.sessionManager = sessionManager;
        this.logoutProvider = logoutProvider;

        //noinspection ConstantConditions
        baseUrl = context.getString(R.string.api_base_url);
    }

    /**
     * Returns the service's Single as is, with no schedulers applied and no loading counter or
     * token handling.
     */
    public io.reactivex.Single<ConfigurationFilesResponse> fetchConfigurationFiles(String model, String serialNumber) {
        return configApi.uploadConfiguration(new ConfigurationFileRequest(model, serialNumber));
    }

    /**
     * Uses the default enqueue path, so a 401 reply from the API host signs out any stored session
     * and a new token in the reply is saved.
     */
    public void signUp(String email, String password, SuccessCallback<SignupResponse> callback, ErrorCallback errorCallback) {
        enqueue(userApi.signUp(new SignupRequest(email, password)), callback, errorCallback);
    }

    public void facebookSignUp(String token, SuccessCallback<SignupResponse> callback, ErrorCallback errorCallback) {
        // Passes false for handleUnauthorized, so a 401 here goes to errorCallback without calling
        // resetSessionIfNeeded; the counter and token saving still apply.
        enqueueRequest(userApi.signUpWithFacebook(new FacebookRequest(token)), callback, errorCallback, false);
    }

    public void logIn(String email, String password, SuccessCallback<UserResponse> callback, ErrorCallback errorCallback) {
        enqueue(userApi.login(new LoginRequest(email, password)), callback, errorCallback);
    }

    public void updateUser(UserData userData, SuccessCallback<UserResponse> callback, ErrorCallback errorCallback) {
        enqueue(userApi.updateUser(new UpdateUserRequest(userData)), callback, errorCallback);
    }

    public void confirmChange(ConfirmChangeRequest request, SuccessCallback<Void> callback, ErrorCallback errorCallback) {
        enqueue(userApi.confirmChange(request), callback, errorCallback);
    }

    public void getUserConfig(SuccessCallback<UserConfigResponse> callback, ErrorCallback errorCallback) {
        enqueue(userApi.getUserConfig(), callback, errorCallback);
    }

    public void forgotPassword(String email, SuccessCallback<Void> callback, ErrorCallback errorCallback) {
        enqueue(userApi.requestPasswordReset(new ForgotPasswordRequest(email)), callback, errorCallback);
    }

    public void facebookLogIn(String token, SuccessCallback<UserResponse> callback, ErrorCallback errorCallback) {
        enqueue(userApi.logInWithFacebook(new FacebookRequest(token)), callback, errorCallback);
    }

    public void getPreSignInFlipper(String type, SuccessCallback<PreSignInFlipperResponse> callback, ErrorCallback errorCallback) {
        enqueue(userApi.getPreSignInFlipper(type), callback, errorCallback);
    }

    public void getNames(SuccessCallback<NamesResponse> callback, ErrorCallback errorCallback) {
        enqueue(configApi.getNicknames(), callback, errorCallback);
    }

    public void stravaAuth(StravaAuthRequest request, SuccessCallback<StravaAuthResponse> callback, ErrorCallback errorCallback) {
        enqueue(stravaApi.authorizeStrava(request), callback, errorCallback);
    }

    public void getForceUpdate(SuccessCallback<ForceUpdateResponse> callback, ErrorCallback errorCallback) {
        // Sends the running app's BuildConfig.VERSION_NAME so the server can judge whether this
        // build must be updated.
        enqueue(appApi.checkForceUpdate(BuildConfig.VERSION_NAME), callback, errorCallback);
    }

    public void getFirmware(SuccessCallback<FirmwareResponse> callback, ErrorCallback errorCallback) {
        enqueue(firmwareApi.getFirmwareUpdate(), callback, errorCallback);
    }

    public void getWorkout(String id, SuccessCallback<GetWorkoutResponse> callback, ErrorCallback errorCallback) {
        enqueue(workoutApi.getWorkout(id), callback, errorCallback);
    }

    public void deleteWorkout(String id, SuccessCallback<Void> callback, ErrorCallback errorCallback) {
        enqueue(workoutApi.deleteWorkouts(id), callback, errorCallback);
    }

    public void logOut(SuccessCallback<Void> callback, ErrorCallback errorCallback) {
        // Goes through the ordinary enqueue path with 401 handling; it does not clear the stored
        // token itself.
        enqueue(workoutCardApi.clearReferralRewardStatus(), callback, errorCallback);
    }

    /**
     * Both subscription and delivery are on the io scheduler, so subscribers must switch to the
     * main thread themselves before touching views.
     */
    public io.reactivex.Single<SubscriptionStatusResponse> getSubscriptionStatus() {
        return subscriptionApi.getSubscriptionStatus()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Runs the request on the io scheduler and delivers the result on the Android main thread,
     * unlike getSubscriptionStatus.
     */
    public io.reactivex.Single<ProductsData> getProducts(String country) {
        return subscriptionApi.getProducts(country).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public io.reactivex.Single<RegisterSubscriptionResponse> registerReceipt(RegisterReceiptRequest request) {
        return subscriptionApi.registerReceipt(request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public void sendReferral(ReferralDataDto joinRequest, SuccessCallback<Void> callback, ErrorCallback errorCallback) {
        enqueue(referralApi.trackReferral(joinRequest), callback, errorCallback);
    }

    public void getWorkoutCards(SuccessCallback<WorkoutCardsResponse> callback, ErrorCallback errorCallback){
        enqueue(trainingPlanApi.getWorkoutCards(), callback, errorCallback);
    }

    /**
     * Returns the service's Single unchanged; the caller decides the threads.
     */
    public io.reactivex.Single<TrainingPlanRefreshResponse> refreshTrainingPlan(TrainingPlanRefreshRequest.Action action) {
        return trainingPlanApi.refreshTrainingPlan(new TrainingPlanRefreshRequest(action));
    }

    public io.reactivex.Completable updateTrainingPlan(List<PlanWorkoutCardDto> plan) {
        return trainingPlanApi.syncTrainingPlan(new TrainingPlanUpdateRequest(plan));
    }

    /**
     * The error callback comes before the success callback here, and the two are reordered when
     * passed to enqueue.
     */
    public void getRaceData(String id, ErrorCallback errorCallback, SuccessCallback<RaceDataResponse> onSucess) {
        enqueue(raceApi.getRaceData(id), onSucess, errorCallback);
    }

    /**
     * Blocks until the upload finishes or fails and returns a Result, so this must not run on the
     * main thread; the shared enqueue path still applies 401 handling and token saving.
     */
    public Result<UploadWorkoutResponse> uploadWorkout(String guid, WorkoutData workoutData, List<TrackPointData> pointDatas) {
        return toResult(workoutApi.uploadWorkout(new UploadWorkoutRequest(guid, workoutData, pointDatas)));
    }

    /**
     * Sends the file through FileRequestBody along with a log name; the overload below omits the
     * name and calls a different service method.
     */
    public Result<UploadLogResponse> uploadLog(String workoutId, String logName, File file) {
        return toResult(workoutApi.uploadWorkoutLog(workoutId, logName, new FileRequestBody(file)));
    }

    public Result<UploadLogResponse> uploadLog(String workoutId, File file) {
        return toResult(workoutApi.uploadLog(workoutId, new FileRequestBody(file)));
    }

    /**
     * Uses its own ResponseCallback so that the file can be written before onSuccess runs; the
     * base class still handles 401 replies and the loading counter.
     */
    public void downloadFile(String url, final File file, final SuccessCallback<Void> onSuccess, final ErrorCallback errorCallback) {
        enqueueCallback(fileApi.downloadFile(url), new ResponseCallback<ResponseBody>(retrofit, this) {
            @Override
            public void handleSuccess(Response<ResponseBody> response, ResponseBody result) {
                try {
                    // The whole body is copied to the file on the callback's thread; if the copy
                    // throws, the error is reported and onSuccess is not called.
                    FileUtils.copyStreamToFile(response.body().byteStream(), file);
                } catch (IOException e) {
                    errorCallback.onError(new ViClientException(e));
                    return;
                }
                onSuccess.onSuccess(null);
            }

            @Override
            public void handleError(ViClientException error) {
                errorCallback.onError(error);
            }
        });
    }

    /**
     * Streams the body to the file while computing an MD5 digest over the same bytes, then passes
     * the 16-byte digest to onSuccess so the caller can compare it with a known checksum.
     */
    public void downloadFileWithChecksum(String url, final File file, final SuccessCallback<byte[]> onSuccess, final ErrorCallback errorCallback) {
        enqueueCallback(fileApi.downloadFile(url), new ResponseCallback<ResponseBody>(retrofit, this) {
            @Override
            public void handleSuccess(Response<ResponseBody> response, ResponseBody result) {
                try {
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    // The try-with-resources closes the body, both input streams and the file
                    // stream, even when reading or writing fails.
                    try (ResponseBody body = response.body();
                         InputStream is = body.byteStream();
                         DigestInputStream stream = new DigestInputStream(is, digest);
                         OutputStream fileStream = new FileOutputStream(file)) {

                        // A 10 KiB buffer; a 25 KiB body is read in chunks of up to 10240 bytes,
                        // each written out at once.
                        byte[] buffer = new byte[10 * 1024];

                        int read;
                        // Every byte read through the DigestInputStream also updates the digest,
                        // so when the loop stops at end of stream the digest covers exactly the
                        // bytes written to the file.
                        while ((read = stream.read(buffer)) > 0) {
                            fileStream.write(buffer, 0, read);
                        }

                        // digest() finishes the hash and resets the MessageDigest; it is called
                        // once, after the last read.
                        byte[] cksm = stream.getMessageDigest().digest();
                        onSuccess.onSuccess(cksm);
                    } catch (IOException e) {
                        errorCallback.onError(new ViClientException(e));
                    }
                } catch (NoSuchAlgorithmException e) {
                    // Thrown only if the runtime offers no MD5 implementation, in which case
                    // nothing is downloaded to the file.
                    errorCallback.onError(new ViClientException(e));
                }
            }

            @Override
            public void handleError(ViClientException error) {
                errorCallback.onError(error);
            }
        });
    }

    /**
     * Returns the raw streaming Single with no counter, threading or 401 handling; the caller must
     * close the ResponseBody.
     */
    public io.reactivex.Single<ResponseBody> fetchFileBody(String url) {
        return fileApi.streamFile(url);
    }

    /**
     * Signs out only when a token is stored, so repeated 401 replies after the first sign-out do
     * not trigger another one.
     */
    public void resetSessionIfNeeded() {
        if (sessionManager.hasUserToken()) {
            logoutProvider.get().signOut();
        }
    }

    /**
     * Cancels every queued and running call on the shared OkHttp dispatcher, including calls made
     * by other users of the same OkHttpClient; canceled callback requests reach onFailure and
     * still lower the counter.
     */
    public void cancelAllRequests() {
        httpClient.dispatcher().cancelAll();
    }

    private <T> void enqueue(final Call<T> call, final SuccessCallback<T> callback, final ErrorCallback errorCallback) {
        enqueueRequest(call, callback, errorCallback, true);
    }

    /**
     * handleUnauthorized only controls whether a non-successful reply may trigger a sign-out;
     * token saving and counting happen either way.
     */
    private <T> void enqueueRequest(final Call<T> call, final SuccessCallback<T> callback,
                                    final ErrorCallback errorCallback, boolean handleUnauthorized) {
        // The counter is raised before the call is queued, so the listeners see loading start even
        // if the reply arrives very quickly.
        beginRequest();
        call.enqueue(createCallback(callback, errorCallback, handleUnauthorized));
    }

    private <T> void enqueueCallback(final Call<T> call, ResponseCallback<T> callback) {
        beginRequest();
        call.enqueue(callback);
    }

    private <T> CallbackAdapter<T> createCallback(SuccessCallback<T> callback,
                                                  ErrorCallback errorCallback, boolean handleUnauthorized) {
        return new CallbackAdapter<>(retrofit, this, callback, errorCallback, handleUnauthorized);
    }

    /**
     * Turns the callback path into a synchronous one: runAndAwait is given the action that queues
     * the call and a function that wraps any Exception it meets in an ErrorResult, and its value
     * is returned as the Result.
     */
    private <T> Result<T> toResult(final Call<T> call) {
        Handoff.Exchanger exchanger = new Handoff.Exchanger<>();
        return (Result) exchanger.runAndAwait(() -> enqueueWithResult(call, exchanger), (Function<Exception, Result>) ErrorResult::new);
    }

    /**
     * Both outcomes offer exactly one Result into the exchanger: a SuccessResult with the body, or
     * an ErrorResult with the exception.
     */
    private void enqueueWithResult(Call call, Handoff.Exchanger exchanger) {
        enqueue(call, (SuccessCallback<Object>) o -> {
            setSuccess(exchanger, o);
        }, e -> setFailure(exchanger, e));
    }

    private static void setSuccess(Handoff.Exchanger exchanger, Object o) {
        exchanger.offer(new SuccessResult(o));
    }

    private static void setFailure(Handoff.Exchanger exchanger, ViClientException e) {
        exchanger.offer(new ErrorResult(e));
    }


    /**
     * Only ViSuccessResponse bodies carry a refreshed token; a null body fails the instanceof
     * test, and a null or empty token leaves the stored one unchanged.
     */
    private <T> void saveToken(T body) {
        if (body instanceof ViSuccessResponse) {
            String token = ((ViSuccessResponse) body).getNewToken();
            if (!Strings.isNullOrEmpty(token)) {
                sessionManager.setUserToken(token);
            }
        }
    }

    /**
     * Both conditions are needed: a 401 from a download URL on another host, for example, does not
     * end the user's session.
     */
    private <T> void handleUnauthorized(Request request, Response<T> response) {
        if (response.code() == 401 && request.url().toString().startsWith(baseUrl)) {
            resetSessionIfNeeded();
        }
    }

    /**
     * Holds the client weakly, so a pending call does not keep the ApiClient alive; if the client
     * has been collected, token saving, 401 handling and the counter decrement are all skipped.
     */
    private abstract static class ResponseCallback<T> implements Callback<T> {
        private final Retrofit retrofit;
        private final WeakReference<ApiClient> clientRef;
        private final boolean checkUnauthorized;

        protected ResponseCallback(Retrofit retrofit, ApiClient client) {
            this(retrofit, client, true);
        }

        protected ResponseCallback(Retrofit retrofit, ApiClient client, boolean checkUnauthorized) {
            this.retrofit = retrofit;
            this.clientRef = new WeakReference<>(client);
            this.checkUnauthorized = checkUnauthorized;
        }

        /**
         * Order matters: the token is saved before handleSuccess runs, so code in the success
         * callback already sees the new token. finishRequest runs last, after either handler
         * returns.
         */
        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (response.isSuccessful()) {
                dispatchSuccess(response.body());
                handleSuccess(response, response.body());
            } else {
                // The sign-out check runs before handleError, so error callbacks observe the
                // session already reset after a 401.
                dispatchUnauthorized(call.request(), response);
                handleError(ViClientException.fromResponse(retrofit, response));
            }
            finishRequest();
        }

        private <B> void dispatchSuccess(B successBody) {
            ApiClient client = clientRef.get();
            if (client != null) {
                client.saveToken(successBody);
            }
        }

        private <B> void dispatchUnauthorized(Request request, Response<B> response) {
            if (checkUnauthorized) {
                ApiClient client = clientRef.get();
                if (client != null) {
                    client.handleUnauthorized(request, response);
                }
            }
        }

        /**
         * A failure counts as a cancellation when the call says it was canceled or the throwable's
         * message is exactly "Canceled"; both cases reach handleError, the latter as a
         * RequestCancelledException.
         */
        @Override
        public void onFailure(Call<T> call, Throwable t) {
            if (!call.isCanceled() && !"Canceled".equals(t.getLocalizedMessage())) {
                handleError(new ViClientException(t));
            } else {
                handleError(new RequestCancelledException(t));
            }
            finishRequest();
        }

        /**
         * Pairs with the beginRequest in enqueueRequest or enqueueCallback. If a handler throws,
         * this line is not reached and the counter stays raised.
         */
        private void finishRequest() {
            ApiClient client = clientRef.get();
            if (client != null) {
                client.endRequest();
            }
        }

        public abstract void handleSuccess(Response<T> response, T result);

        public abstract void handleError(ViClientException error);
    }

    /**
     * Adapts the two public callback interfaces to ResponseCallback; checkUnauthorized comes from
     * enqueueRequest's handleUnauthorized flag.
     */
    private static class CallbackAdapter<T> extends ResponseCallback<T> {
        private final SuccessCallback<T> successCallback;
        private final ErrorCallback errorCallback;

        public CallbackAdapter(Retrofit retrofit, ApiClient client, SuccessCallback<T> successCallback, ErrorCallback errorCallback, boolean checkUnauthorized) {
            super(retrofit, client, checkUnauthorized);
            this.successCallback = successCallback;
            this.errorCallback = errorCallback;
        }

        @Override
        public void handleSuccess(Response<T> response, T result) {
            successCallback.onSuccess(result);
        }

        @Override
        public void handleError(ViClientException error) {
            errorCallback.onError(error);
        }
    }

    /**
     * Outcome of a blocking call: getError returns null on success and a ViClientException on
     * failure.
     */
    public interface Result<T> {
        boolean isSuccess();

        ViClientException getError();
    }

    /**
     * Holds the response body; isSuccess is always true and getError always returns null.
     */
    private static class SuccessResult<T> implements Result<T> {
        private final T value;

        public SuccessResult(T value) {
            this.value = value;
        }

        @Override
        public boolean isSuccess() {
            return true;
        }

        @Override
        public ViClientException getError() {
            return null;
        }
    }

    /**
     * Wraps any Exception, whether it comes from the callback path or from runAndAwait's error
     * function.
     */
    private static class ErrorResult<T> implements Result<T> {
        private final Exception exception;

        public ErrorResult(Exception exception) {
            this.exception = exception;
        }

        @Override
        public boolean isSuccess() {
            return false;
        }

        @Override
        public ViClientException getError() {
            // Non-ViClientException failures are wrapped on each call, so callers always get a
            // ViClientException.
            return (exception instanceof ViClientException) ? (ViClientException) exception : new ViClientException(exception);
        }
    }

    /**
     * The increment and the read in notifyListeners share one lock, so a listener never sees a
     * count that is still being changed.
     */
    private void beginRequest() {
        synchronized (pendingRequests) {
            pendingRequests.incrementAndGet();
        }
        // Each begin and end posts its own notification, so listeners may be told the same value
        // several times; with two requests started and one finished they get true, true, true.
        postNotify();
    }

    private void endRequest() {
        synchronized (pendingRequests) {
            pendingRequests.decrementAndGet();
        }
        postNotify();
    }

    /**
     * Moves notification onto the Handler's thread, since replies arrive on Retrofit callback
     * threads.
     */
    private void postNotify() {
        handler.post(this::notifyListeners);
    }

    private void notifyListeners() {
        synchronized (pendingRequests) {
            // Loading is derived from the count at delivery time, not at posting time; if a
            // request begins and ends before the post runs, both posted notifications read zero
            // and report false.
            boolean isLoading = pendingRequests.get() > 0;
            for (LoadingListener listener : loadingListeners) {
                listener.onLoadingChanged(isLoading);
            }
        }
    }
}
