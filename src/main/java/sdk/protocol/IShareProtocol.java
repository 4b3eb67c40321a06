/*
 * Contract for a plugin that shares content described by the game's Params.
 */
package sdk.protocol;

import sdk.protocol.model.Params;

public interface IShareProtocol {

    void share(Params params);
}
