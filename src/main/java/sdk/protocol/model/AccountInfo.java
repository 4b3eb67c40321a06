/*
 * Login result filled by the channel; EventManage.login sends both fields to the game as JSON.
 */
package sdk.protocol.model;

public class AccountInfo {

    private String passport;
    private String password;

    public String getPassport() { return passport; }
    public void setPassport(String passport) { this.passport = passport; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
}
