/*
 * Lets this package name chatcreate.ChannelCreateArguments by its short name.
 */
package channel

typealias ChannelCreateArguments = chatcreate.ChannelCreateArguments
