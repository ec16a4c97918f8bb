package com.torlelia.android.vi.client.api;

import com.torlelia.android.vi.models.data.transfer.platform.ProductsData;
import com.torlelia.android.vi.models.data.transfer.platform.request.RegisterReceiptRequest;
import com.torlelia.android.vi.models.data.transfer.platform.response.RegisterSubscriptionResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.SubscriptionStatusResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * API contract for subscription management.
 */
public interface SubscriptionService {

    /**
     * Request platform to register a purchased subscription receipt.
     *
     * @param request subscription information.
     * @return a reactive source that emits the registration response.
     */
    @POST("v2.0/user/subscriptions/register-receipt")
    Single<RegisterSubscriptionResponse> registerReceipt(@Body RegisterReceiptRequest request);

    /**
     * Request subscription status information from platform.
     *
     * @return a reactive source that emits subscription status.
     */
    @GET("v2.0/user/subscriptions/status")
    Single<SubscriptionStatusResponse> getSubscriptionStatus();

    /**
     * Request products information from platform.
     *
     * @param promoCode promo code.
     * @return a reactive source that emits products data.
     */
    @GET("v2.0/products")
    Single<ProductsData> getProducts(@Query("promotion_code") String promoCode);

}
