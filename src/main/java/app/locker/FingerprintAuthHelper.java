/*
 * Drives fingerprint sign-in through FingerprintManager using one process-wide instance.
 * startAuthentication acts only when authCallback is set and the device passes
 * isFingerprintAvailable. It then creates an AES key under appLockFingerPrint in the Android key
 * store and builds an AES/CBC cipher on that key. The cipher and a new CancellationSignal are
 * passed to authenticate. cancelAuthentication drops the callback, cancels any pending signal and
 * broadcasts finish_finger_print_activity, so starting again needs the callback set again.
 */
package app.locker;

import androidx.core.content.ContextCompat;
import components.ComponentHost;
import crash.CrashReporter;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Log;

import java.io.IOException;
import java.io.Serializable;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public final class FingerprintAuthHelper implements Serializable
{
  /**
   * Created on the first getInstance call; later calls return it and ignore their context
   * argument.
   */
  public static FingerprintAuthHelper instance = null;
  public final Context context;
  public CancellationSignal cancellationSignal;
  public Cipher cipher;
  public FingerprintManager.AuthenticationCallback authCallback;
  public KeyStore keyStore;
  public final CrashReporter crashlytics;

  public FingerprintAuthHelper(Context context)
  {
    this.context = context;
    // Throws NullPointerException when the crash-reporting component is not registered, so every
    // later record call has a reporter.
    CrashReporter firebaseCrashlytics = (CrashReporter) ComponentHost.getInstance().getComponent(CrashReporter.class);
    if (firebaseCrashlytics == null) 
      throw new NullPointerException("FirebaseCrashlytics component is not present.");
    crashlytics = firebaseCrashlytics;
  }

  public static FingerprintAuthHelper getInstance(Context context)
  {
    // The instance keeps the context of the first caller for its whole life.
    if (instance == null) 
      instance = new FingerprintAuthHelper(context);
    return instance;
  }

  public final void cancelAuthentication()
  {
    // With the callback cleared, a later startAuthentication does nothing until a new callback is
    // set.
    authCallback = null;
    if (cancellationSignal != null) 
    {
      cancellationSignal.cancel();
      cancellationSignal = null;
    }
    // The broadcast goes out whether or not a signal was pending.
    context.sendBroadcast(new Intent("finish_finger_print_activity"));
  }

  public final boolean isFingerprintAvailable()
  {
    // FingerprintManager exists only from API 23, so older releases report no fingerprint support.
    if (Build.VERSION.SDK_INT < 23) 
      return false;
    boolean fingerPrintAvailableOnDevice;
    try 
    {
        Context context = this.context;
        FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService("fingerprint");
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
        String msg;
        // Checks run in order: hardware, permission, enrolled fingerprints, then a secure lock
        // screen; the first failing check is logged and yields false.
        if (!fingerprintManager.isHardwareDetected()) {
            msg = "Your Device does not have a Fingerprint Sensor";
        } else if (ContextCompat.checkSelfPermission(context, "android.permission.USE_FINGERPRINT") != 0) {
            msg = "Fingerprint authentication permission not enabled";
        } else if (!fingerprintManager.hasEnrolledFingerprints()) {
            msg = "Register at least one fingerprint in Settings";
        } else {
            // This is the only path that returns true, reached when every earlier check passed.
            if (keyguardManager.isKeyguardSecure()) {
                return true;
            }
            msg = "Lock screen security not enabled in Settings";
        }
        Log.d("FINGER_PRINT_DEBUG", msg);
        fingerPrintAvailableOnDevice = false;
    } 
    catch (Exception e) {
        // A missing system service or any other exception during the checks is logged and counts
        // as unavailable.
        fingerPrintAvailableOnDevice = false;
        Log.d("FINGER_PRINT_DEBUG", "isFingerPrintAvailableOnDevice exception: " + e.getMessage());
    }
    
    return fingerPrintAvailableOnDevice;
  }

  public final void startAuthentication()
  {
    FingerprintManager.AuthenticationCallback authCallback = this.authCallback;
    if (authCallback != null)
    {
          CrashReporter crashlytics = this.crashlytics;
          // The version is checked again here, so the FingerprintManager calls below are only
          // reached on API 23 and later.
          if (Build.VERSION.SDK_INT >= 23) 
          {
              FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService("fingerprint");
              if (isFingerprintAvailable()) 
              {
                  try 
                  {
                      // A failure here is logged and reported but does not stop the method.
                      keyStore = KeyStore.getInstance("AndroidKeyStore");
                  } 
                  catch ( Exception e) 
                  {
                      e.printStackTrace();
                      crashlytics.record(e);
                  }
                  
                  KeyGenerator keyGenerator = null;
                  try 
                  {
                      keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                  } catch (NoSuchAlgorithmException | NoSuchProviderException e) 
                  {
                      Log.d("FINGER_PRINT_DEBUG", "Failed to get KeyGenerator instance, " + e);
                      crashlytics.record(e);
                  }
                  
                  // Key generation is skipped when no generator could be obtained.
                  if (keyGenerator != null)
                  {
                    try 
                    {
                        keyStore.load(null);
                        // The key needs user authentication, so the cipher only works once a
                        // fingerprint unlocks the CryptoObject; randomized encryption makes the
                        // cipher pick its own IV.
                        keyGenerator.init(new KeyGenParameterSpec.Builder("appLockFingerPrint", 3)
                                .setBlockModes("CBC")
                                .setEncryptionPaddings("PKCS7Padding")
                                .setUserAuthenticationRequired(true)
                                .setRandomizedEncryptionRequired(true)
                                .build());
                        // Generating under the same alias replaces any earlier key, so each start
                        // works with a fresh key.
                        keyGenerator.generateKey();
                    } 
                    catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | CertificateException | IOException e) 
                    {
                        Log.d("FINGER_PRINT_DEBUG", "Failed to generate key, " + e);
                        crashlytics.record(e);
                    }
                  }
                  
                  try 
                  {
                      // A missing transformation ends the method before any authentication starts.
                      cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                  } 
                  catch (NoSuchAlgorithmException | NoSuchPaddingException e) 
                  {
                      Log.d("FINGER_PRINT_DEBUG", "Failed to init Cipher, " + e);
                      crashlytics.record(e);
                      return;
                  }
                  
                    try 
                    {
                        // The Android key store must be loaded with null before reading; the alias
                        // matches the one generated above.
                        keyStore.load(null);
                        SecretKey key = (SecretKey) keyStore.getKey("appLockFingerPrint", null);
                        // Mode 1 is Cipher.ENCRYPT_MODE; if no key exists under the alias, init
                        // throws and the method returns without authenticating.
                        cipher.init(1, key);
                    } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException |
                             InvalidKeyException e) 
                    {
                        Log.d("FINGER_PRINT_DEBUG", "Failed to init Cipher, " + e);
                        crashlytics.record(e);
                        return;
                    }
                  
                  // A fresh signal for each request lets cancelAuthentication stop this one; flags
                  // are 0, and results go to the stored callback.
                  cancellationSignal = new CancellationSignal();
                  fingerprintManager.authenticate(new FingerprintManager.CryptoObject(cipher), cancellationSignal, 0, authCallback, null);
              }
          }
      }
  }
}
