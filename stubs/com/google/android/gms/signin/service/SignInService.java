// Stand-in for the Google sign-in service of the Google Play services app (a device's own app, not a
// served library): the binder handed out for the action com.google.android.gms.signin.service.START,
// which the served play-services-base binds whenever a GoogleApiClient holds an API that requires
// sign-in. It signs in no one by itself: it answers with the Google account the device holds
// (AccountManager, type com.google). A request for the default account gets the device's one Google
// account; a request naming an account gets it only if the device holds it. Otherwise the answer is
// SIGN_IN_REQUIRED (there is no account picker here). It speaks the binder protocol the served client
// uses (the broker's getService, then the sign-in call and its completion callback) and keeps nothing.
package com.google.android.gms.signin.service;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.IGmsCallbacks;
import com.google.android.gms.common.internal.IGmsServiceBroker;
import com.google.android.gms.common.internal.ResolveAccountRequest;
import com.google.android.gms.common.internal.ResolveAccountResponse;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class SignInService extends IGmsServiceBroker.Stub {
    public static final String ACTION = "com.google.android.gms.signin.service.START";

    private static final String SIGN_IN_SERVICE = "com.google.android.gms.signin.internal.ISignInService";
    private static final String SIGN_IN_CALLBACKS = "com.google.android.gms.signin.internal.ISignInCallbacks";
    private static final String DEFAULT_ACCOUNT = "<<default account>>";
    private static final int SIGN_IN = 12;
    private static final int ON_SIGN_IN_COMPLETE = 8;

    private final Context context;
    private final Binder signIn = new Binder() {
        {
            attachInterface(null, SIGN_IN_SERVICE);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != SIGN_IN) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(SIGN_IN_SERVICE);
            ResolveAccountRequest request = data.readInt() != 0 ? readSignInRequest(data) : null;
            IBinder callbacks = data.readStrongBinder();
            reply.writeNoException();
            complete(callbacks, request != null ? resolve(request.getAccount()) : null);
            return true;
        }
    };

    public SignInService(Context context) {
        this.context = context;
    }

    @Override
    public void getService(IGmsCallbacks callbacks, GetServiceRequest request) throws RemoteException {
        callbacks.onPostInitComplete(ConnectionResult.SUCCESS, signIn, null);
    }

    private Account resolve(Account requested) {
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        if (DEFAULT_ACCOUNT.equals(requested.name)) {
            return accounts.length == 1 ? accounts[0] : null;
        }
        for (Account account : accounts) {
            if (account.equals(requested)) {
                return account;
            }
        }
        return null;
    }

    /** The sign-in request: field 2 holds the account request. */
    private static ResolveAccountRequest readSignInRequest(Parcel data) {
        int end = SafeParcelReader.validateObjectHeader(data);
        ResolveAccountRequest request = null;
        while (data.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(data);
            if (SafeParcelReader.getFieldId(header) == 2) {
                request = SafeParcelReader.createParcelable(data, header, ResolveAccountRequest.CREATOR);
            } else {
                SafeParcelReader.skipUnknownField(data, header);
            }
        }
        SafeParcelReader.ensureAtEnd(data, end);
        return request;
    }

    /** The sign-in response: version 1, the result, and on success the account's accessor. */
    private static void complete(IBinder callbacks, Account account) throws RemoteException {
        ConnectionResult result = new ConnectionResult(account != null ? ConnectionResult.SUCCESS : ConnectionResult.SIGN_IN_REQUIRED);
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(SIGN_IN_CALLBACKS);
            data.writeInt(1);
            int header = SafeParcelWriter.beginObjectHeader(data);
            SafeParcelWriter.writeInt(data, 1, 1);
            SafeParcelWriter.writeParcelable(data, 2, result, 0, false);
            if (account != null) {
                IAccountAccessor accessor = new IAccountAccessor.Stub() {
                    @Override
                    public Account getAccount() {
                        return account;
                    }
                };
                SafeParcelWriter.writeParcelable(data, 3, new ResolveAccountResponse(result).setAccountAccessor(accessor), 0, false);
            }
            SafeParcelWriter.finishObjectHeader(data, header);
            callbacks.transact(ON_SIGN_IN_COMPLETE, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
