/*
 * Contract for showing a splash for a number of seconds and dismissing it by a type string.
 */
package sdk.protocol;

public interface ISplashProtocol {

    void showSplash(float second);

    void dissmissSplash(String type);
}
