/*
 * Declares the Binder interface for a remote object that creates ad adapters, plain or
 * banner-sized and with or without an ad unit id, each reporting through an AdapterListener. It
 * also passes pause, resume, stop and destroy through to that remote object.
 */
package goodluck;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdapterCreator extends IInterface
{

  void destroy() throws RemoteException;
  
  WrappedObject getVersionInfo() throws RemoteException;
  
  void newAdapter(WrappedObject wrapper, AdRequestData request, String parameters, AdapterListener listener) throws RemoteException;
  
  /**
   * Same as newAdapter, but the call also carries an ad unit id.
   */
  void newAdapterWithUnit(WrappedObject wrapper, AdRequestData request, String parameters, String adUnitId, AdapterListener listener) throws RemoteException;
  
  void newBannerAdapter(WrappedObject wrapper, AdSizeSpec adSize, AdRequestData request, String parameters, AdapterListener listener) throws RemoteException;
  
  void newBannerAdapterWithUnit(WrappedObject wrapper, AdSizeSpec adSize, AdRequestData request, String parameters, String adUnitId, AdapterListener listener) throws RemoteException;
  
  void pause() throws RemoteException;
  
  void resume() throws RemoteException;
  
  void stop() throws RemoteException;
}
