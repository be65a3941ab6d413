/*
 * Provides the receiving side of a Binder for the IAdapterCreator descriptor. onTransact reads a
 * string from call code 1, passes it to createAdapter, and writes back the resulting object's
 * binder. It answers the interface query code with the descriptor and hands any other code to
 * Binder.
 */
package goodluck;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AdapterCreatorStub extends Binder implements AdapterFactory {

    public AdapterCreatorStub() {
        // Registering this object under the descriptor lets local callers get it back directly
        // instead of through a proxy.
        attachInterface(this, "com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        boolean superResult = true;
        switch (code) {
            case 1:
                data.enforceInterface("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
                AdapterCreator adapter = createAdapter(data.readString());
                reply.writeNoException();
                // A null adapter is sent as a null binder, so the caller gets null rather than an
                // error.
                reply.writeStrongBinder(adapter != null ? adapter.asBinder() : null);
                break;
            case 1598968902:
                reply.writeString("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
                break;
            default:
                // Unknown codes fall through to Binder's default handling, whose result is
                // returned unchanged.
                superResult = super.onTransact(code, data, reply, flags);
                break;
        }
        return superResult;
    }
}
