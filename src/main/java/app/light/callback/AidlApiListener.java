/*
 * Wraps a remote push-service listener and forwards a result code plus string payload to its
 * onMessage call, logging failures instead of throwing them. The three send methods differ only in
 * how they guard that call, so a caller picks one by how a missing listener or a runtime error
 * should behave.
 */
package app.light.callback;

import android.os.RemoteException;

import app.push.login.log.DebugLog;
import app.push.ipc.IPushServiceListener;

/**
 * 远程listener
 */
public class AidlApiListener {
    public IPushServiceListener remoteListener;
    public AidlApiListener(IPushServiceListener remoteListener) {
        this.remoteListener = remoteListener;
    }
    /**
     * 这个方法用于向远程进程发送消息
     *
     * @param resultCode 消息类型
     * @param result     消息内容
     */
    public void sendResult(int resultCode, String result) {
        // Catching Exception rather than RemoteException means a NullPointerException from a null
        // remoteListener is logged here, not thrown.
        try {
            remoteListener.onMessage(resultCode, result);
        } catch (Exception e) {
            DebugLog.error("LightApiListenerForAidl", e);
        }
    }

    /**
     * 这个方法用于向远程进程发送消息
     *
     * @param resultCode 消息类型
     * @param result     消息内容
     */
    public void sendRemoteResult(int resultCode, String result) {
        // A null listener makes this method a silent no-op.
        if (remoteListener == null) {
            return;
        }
        try {
            remoteListener.onMessage(resultCode, result);
        } catch (RemoteException e) {
            DebugLog.error("LightApiListenerForAidl", e);
        }
    }

    /**
     * 这个方法用于向远程进程发送消息
     *
     * @param resultCode 消息类型
     * @param result     消息内容
     */
    public void sendResultChecked(int resultCode, String result){
        // Only RemoteException is caught, so a null remoteListener or any other runtime exception
        // reaches the caller.
        try{
            remoteListener.onMessage(resultCode, result);
        }catch (RemoteException e){
            DebugLog.error("LightApiListenerForAidl", e);
        }

    }
}
