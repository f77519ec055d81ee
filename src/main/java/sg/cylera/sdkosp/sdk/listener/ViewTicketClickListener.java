/*
 * No-argument callback fired by a view-ticket button press.
 */
package sg.cylera.sdkosp.sdk.listener;

public interface ViewTicketClickListener {
    void onViewTicketButtonClick();
}
