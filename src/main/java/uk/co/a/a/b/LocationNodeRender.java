/*
 * Callback that LocationMarker.onUpdated calls with the marker's anchor node.
 */
package uk.co.a.a.b;

public interface LocationNodeRender {
    void render(LocationNode node);
}
