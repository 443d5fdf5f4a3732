package pelrenex

/**
 * A registration token the messaging service issued for this device.
 */
class TokenUpdate(val token: String)
