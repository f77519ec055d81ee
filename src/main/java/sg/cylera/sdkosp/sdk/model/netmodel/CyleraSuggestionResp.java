/*
 * Wraps the reply's single suggestion object as a CyleraSuggestion.
 */
package sg.cylera.sdkosp.sdk.model.netmodel;

import sg.cylera.sdkosp.sdk.model.CyleraSuggestion;

public class CyleraSuggestionResp {

    public CyleraSuggestion suggestion;
}
