/*
 * Delegates every IPushLogger call to a PushLogger built with the same pushLog flag.
 */
package pl.norririo.framework.core_dormeren_framework.logger

class DormerenLogger constructor(
    pushLog: Boolean
) : IPushLogger by PushLogger(pushLog)
