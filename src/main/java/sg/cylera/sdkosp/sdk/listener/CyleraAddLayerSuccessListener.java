/*
 * Callback that receives key-value pair ids and layer id strings.
 */
package sg.cylera.sdkosp.sdk.listener;

import java.util.List;

import sg.cylera.sdkosp.tool.KeyValuePair;

public interface CyleraAddLayerSuccessListener {
    void addLayerSuccess(List<KeyValuePair<String>> ids, List<String> layerIds);
}
