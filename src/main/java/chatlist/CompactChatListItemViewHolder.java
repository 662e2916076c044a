package chatlist;

/** The compact chat-list row (the list's dense layout); DividerDecoration draws the compact divider above it. */
public interface CompactChatListItemViewHolder {
}
