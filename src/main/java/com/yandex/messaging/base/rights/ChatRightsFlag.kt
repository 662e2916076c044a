package com.yandex.messaging.base.rights

import app.bits.BitUtilsKt
import app.bits.OrdinalProperty
import chatrights.ChatRights
import kotlin.reflect.KProperty

/**
 * One right a user has in a chat. The ordinal is the right's bit in a chat's rights mask, so the
 * order of the entries is part of the stored masks. [flagName] is the right's name on the wire;
 * the tree names none of them, so each is its entry's name in snake case, as MemberRightsFlag's.
 */
enum class ChatRightsFlag(val flagName: String) : OrdinalProperty {
    Read("read"),
    Write("write"),
    Join("join"),
    Leave("leave"),
    Change("change"),
    ChangeRole("change_role"),
    AddUsers("add_users"),
    EditMessage("edit_message"),
    PinMessage("pin_message"),
    MarkAsImportant("mark_as_important"),
    SendAttachments("send_attachments"),
    SendReactions("send_reactions"),
    SendStickers("send_stickers"),
    WriteThreads("write_threads"),
    ManageMeetings("manage_meetings"),
    MakeExtCall("make_ext_call"),
    GuestDownloadFilesToggle("guest_download_files_toggle");

    override fun getOrdinalValue(): Int = ordinal

    /** Whether this right's bit is set in the [ChatRights] the property is read from. */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? =
        thisRef is ChatRights && BitUtilsKt.isBitSet(thisRef.mask, ordinal)
}
