// Stand-in for the today-step library's step interface (com.today.step.lib), which no registry serves.
package com.today.step.lib;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface ISportStepInterface {

    int getCurrentTimeSportStep() throws RemoteException;

    void updateOffSetStep(int offSetStep) throws RemoteException;

    abstract class Stub extends Binder implements ISportStepInterface {

        // 同进程绑定：binder 本身就是接口
        public static ISportStepInterface asInterface(IBinder obj) {
            return obj instanceof ISportStepInterface ? (ISportStepInterface) obj : null;
        }
    }
}
