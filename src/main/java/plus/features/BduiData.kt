package plus.features

/** The data of one piece of server-driven (BDUI) content: a screen, an app bar, a button... */
interface BduiData
