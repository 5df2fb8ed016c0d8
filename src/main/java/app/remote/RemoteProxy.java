/*
 * Client side of a Binder interface: newRequestParcel starts a request stamped with the interface
 * descriptor, and transactAndRead sends it to the held binder, recycles it and returns the reply,
 * which the caller must recycle.
 */
package app.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {

    private final IBinder remote;
    private final String descriptor;

    protected RemoteProxy(IBinder binder, String interfaceDesc) {
        remote = binder;
        descriptor = interfaceDesc;
    }

    protected final Parcel newRequestParcel() {
        Parcel p = Parcel.obtain();
        p.writeInterfaceToken(descriptor);
        return p;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    protected final Parcel transactAndRead(int txn, Parcel req) throws RemoteException {
        Parcel res = Parcel.obtain();
        try {
            // Flag 0 makes the call wait for the reply; readException then rethrows any exception
            // the remote side wrote into it.
            remote.transact(txn, req, res, 0);
            res.readException();
        } catch (RuntimeException e) {
            res.recycle();
            throw e;
        } finally {
            req.recycle();
        }
        return res;
    }
}
