package galneZo

/**
 * An inline notification's action slot and dismiss slot, as its composables take them; the shown
 * code passes them on and reads no member (the dismiss button follows onDismiss).
 */
class GalneZoActionSlot

class GalneZoDismissSlot
