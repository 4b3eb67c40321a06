package sdk.protocol;

import sdk.protocol.model.CollectInfo;

public interface ICollectProtocol {

    void doGAIDTask();

    /**
     * @return the advertising id, null until doGAIDTask has fetched it
     */
    String getGAID();

    void collectApplication(CollectInfo info);

    void reportEventToGam(CollectInfo info);
}
