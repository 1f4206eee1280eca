/*
 * Receives incoming Binder calls and dispatches them by the kind fixed at construction. Each kind
 * casts this object to its own subclass and reads its own parcel layout. Kind 0 takes a Bundle on
 * code 2, completes a review request with the confirmation intent and no-op flag, and schedules
 * release of the connection. Kind 3 hands an int from code 1 to a waiting result holder, and kind
 * 2 forwards a Bundle from code 1 to onBundleReceived. Kind 1 defers to handleTransaction, and any
 * other kind decodes codes 3, 4 and 6 to 9 but acts only on code 8.
 */
package billing.service;

import billingclient.MainThreadBillingClient;

import runnables.BillingRunnable;

import purchases.PurchaseParcel;

import parcels.ParcelUtils;

import results.ResultParcelable;
import results.ParcelableStatus;
import results.ParcelableTask;

import strings.StringFormatter;

import review.BillingStateHolder;
import review.ReviewFlowInfo;

import callbacks.BillingCallbackHolder;

import listeners.ReadyCallback;

import tasks.CompletionSource;

import android.app.PendingIntent;
import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.play_billing.e_2;
import com.google.android.gms.internal.play_billing.m2_2;
import com.google.android.gms.internal.play_billing.n2_2;
import com.google.android.gms.internal.play_billing.o2;
import com.google.android.gms.internal.play_billing.p2_2;

public abstract class BillingCallbackStub extends Binder implements IInterface {

    /**
     * Set once at construction and final. onTransact switches on it to pick the subclass this
     * object is cast to and the parcel layout it reads, so the kind must match the concrete
     * subclass or the cast throws ClassCastException.
     */
    public final int kind;

    /**
     * Fixes kind at 1, the branch that defers to handleTransaction. It also registers this object
     * under the given descriptor, the token that getInterfaceDescriptor returns for
     * enforceInterface to check.
     */
    public BillingCallbackStub(String str) {
        this.kind = 1;
        attachInterface(this, str);
    }

    /**
     * Takes the kind directly and, unlike the descriptor constructor, makes no attachInterface
     * call.
     */
    public BillingCallbackStub(int kind) {
        this.kind = kind;
    }

    @Override
    public final IBinder asBinder() {
        switch (this.kind) {
            default:
                return this;
        }
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        switch (this.kind) {
            case 0:
                // Codes above 16777215, Binder's last user call code, first go to Binder's own
                // handling. Lower codes must carry the matching interface token, which
                // enforceInterface reads and checks before any argument is read. The same guard
                // opens every branch below.
                if (code > 16777215) {
                    if (super.onTransact(code, parcel, reply, flags)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                BillingStateHolder stateHolder = (BillingStateHolder) this;
                if (code == 2) {
                    // A leading nonzero int marks a Bundle that follows; zero leaves bundle null.
                    Bundle bundle = parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null;
                    // Leftover bytes mean the caller wrote a different layout, so the call fails
                    // with BadParcelableException before any state changes.
                    int dataAvail = parcel.dataAvail();
                    if (dataAvail > 0) {
                        throw new BadParcelableException(StringFormatter.appendNumber(dataAvail,
                                "Parcel data not fully consumed, unread size: "));
                    }
                    // Once the reply arrives, this request no longer holds the connection. Its
                    // completion source is dropped from the pending set under the connection lock,
                    // and a kind 0 UnbindTask is posted to the handler. That task lowers the
                    // connection count and unbinds only when the count reaches zero.
                    ServiceConnection serviceConnection = stateHolder.owner.connection;
                    if (serviceConnection != null) {
                        CompletionSource completionSource = stateHolder.completionSource;
                        synchronized (serviceConnection.lock) {
                            serviceConnection.pendingSources.remove(completionSource);
                        }
                        UnbindTask unbindTask = new UnbindTask(0, serviceConnection);
                        serviceConnection.getHandler().post(unbindTask);
                    }
                    stateHolder.logger.log("onGetLaunchReviewFlowInfo");
                    // A missing is_review_no_op key reads as false.
                    ReviewFlowInfo reviewFlowInfo = new ReviewFlowInfo((PendingIntent) bundle.get("confirmation_intent"), bundle.getBoolean("is_review_no_op"));
                    stateHolder.completionSource.setResult(reviewFlowInfo);
                    return true;
                }
                return false;
            case 3:
                if (code > 16777215) {
                    if (super.onTransact(code, parcel, reply, flags)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                ReadyCallback readyCallback = (ReadyCallback) this;
                // The int from code 1 is boxed and offered to the holder's pending entry. The
                // holder's a, b and c are cleared only when m2_2.f.D returns true, so a later
                // delivery finds b null and does nothing.
                if (code == 1) {
                    int readInt = parcel.readInt();
                    int parcelMarker = e_2.a;
                    int dataAvail2 = parcel.dataAvail();
                    if (dataAvail2 > 0) {
                        throw new BadParcelableException(StringFormatter.appendNumber(dataAvail2,
                                "Parcel data not fully consumed, unread size: "));
                    }
                    Integer valueOf = Integer.valueOf(readInt);
                    n2_2 resultHolder = readyCallback.resultHolder;
                    resultHolder.d = true;
                    p2_2 pendingRef = resultHolder.b;
                    if (pendingRef != null) {
                        o2 pending = pendingRef.b;
                        if (m2_2.f.D(pending, null, valueOf)) {
                            m2_2.d(pending);
                            resultHolder.a = null;
                            resultHolder.b = null;
                            resultHolder.c = null;
                        }
                    }
                    return true;
                }
                return false;
            case 1:
                if (code > 16777215) {
                    if (super.onTransact(code, parcel, reply, flags)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                // Kind 1 leaves all decoding to handleTransaction once the token check passes.
                return handleTransaction(code, parcel, reply);
            case 2:
                if (code > 16777215) {
                    if (super.onTransact(code, parcel, reply, flags)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                BillingCallbackHolder callbackHolder = (BillingCallbackHolder) this;
                if (code == 1) {
                    Bundle resultBundle = parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null;
                    int dataAvail3 = parcel.dataAvail();
                    if (dataAvail3 > 0) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("Parcel data not fully consumed, unread size: ");
                        sb.append(dataAvail3);
                        throw new BadParcelableException(sb.toString());
                    }
                    // Unlike kinds 0 and 3, this branch writes a no-exception header, so the
                    // caller's reply reads as success.
                    callbackHolder.onBundleReceived(resultBundle);
                    reply.writeNoException();
                    return true;
                }
                return false;
            default:
                if (code > 16777215) {
                    if (super.onTransact(code, parcel, reply, flags)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                // Codes 3, 4, 6, 7 and 9 read their arguments and check that the parcel is fully
                // consumed, but act on nothing.
                switch (code) {
                    case 3:
                        PurchaseParcel purchaseParcel = (PurchaseParcel) ParcelUtils.readParcelable(parcel, PurchaseParcel.CREATOR);
                        ResultParcelable resultParcelable = (ResultParcelable) ParcelUtils.readParcelable(parcel, ResultParcelable.CREATOR);
                        ParcelUtils.enforceNoDataAvail(parcel);
                        break;
                    case 4:
                        Status status = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                        ParcelUtils.enforceNoDataAvail(parcel);
                        break;
                    default:
                        // Unknown codes return false without writing a reply.
                        return false;
                    case 6:
                        Status status2 = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                        ParcelUtils.enforceNoDataAvail(parcel);
                        break;
                    case 7:
                        Status status3 = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                        GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) ParcelUtils.readParcelable(parcel, GoogleSignInAccount.CREATOR);
                        ParcelUtils.enforceNoDataAvail(parcel);
                        break;
                    case 8:
                        ParcelableTask parcelableTask = (ParcelableTask) ParcelUtils.readParcelable(parcel, ParcelableTask.CREATOR);
                        ParcelUtils.enforceNoDataAvail(parcel);
                        MainThreadBillingClient billingClient = (MainThreadBillingClient) this;
                        // The task is not handled inside the transaction. A BillingRunnable
                        // wrapping it, with 9 and false, is posted to the client's handler to run
                        // later.
                        BillingRunnable billingRunnable = new BillingRunnable(billingClient, parcelableTask, 9, false);
                        billingClient.handler.post(billingRunnable);
                        break;
                    case 9:
                        ParcelableStatus parcelableStatus = (ParcelableStatus) ParcelUtils.readParcelable(parcel, ParcelableStatus.CREATOR);
                        ParcelUtils.enforceNoDataAvail(parcel);
                        break;
                }
                reply.writeNoException();
                return true;
        }
    }

    /**
     * As written, this reports every code as unhandled, so a kind 1 subclass must override it to
     * handle any code.
     */
    public boolean handleTransaction(int code, Parcel parcel, Parcel reply) {
        return false;
    }
}
