package com.yandex.messaging.core.net.entities.chatcreate

/**
 * The roles of a new chat; a chat is created with none besides its creator.
 */
class Roles
