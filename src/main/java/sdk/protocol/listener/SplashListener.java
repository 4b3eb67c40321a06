/*
 * Receives the splash image names to show in landscape and in portrait.
 */
package sdk.protocol.listener;

public interface SplashListener {

    void success(String[] landscape, String[] portrait);
}
