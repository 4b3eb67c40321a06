package sdk.protocol.model;

/**
 * The pending purchase, shared through RTGlobal. event_recharge writes gameProductName,
 * gameProductId, gameYuanbao and gameCash, all as strings, before the channel's recharge runs.
 * gameCallbackUrl is not set by that event.
 */
public class RechargeInfo {

    private String gameCallbackUrl;
    private String gameProductName;
    private String gameProductId;
    private String gameYuanbao;
    private String gameCash;

    public String getGameCallbackUrl() { return gameCallbackUrl; }
    public void setGameCallbackUrl(String gameCallbackUrl) { this.gameCallbackUrl = gameCallbackUrl; }
    public String getGameProductName() { return gameProductName; }
    public void setGameProductName(String gameProductName) { this.gameProductName = gameProductName; }
    public String getGameProductId() { return gameProductId; }
    public void setGameProductId(String gameProductId) { this.gameProductId = gameProductId; }
    public String getGameYuanbao() { return gameYuanbao; }
    public void setGameYuanbao(String gameYuanbao) { this.gameYuanbao = gameYuanbao; }
    public String getGameCash() { return gameCash; }
    public void setGameCash(String gameCash) { this.gameCash = gameCash; }
}
