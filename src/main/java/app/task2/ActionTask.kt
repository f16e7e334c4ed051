/*
 * Adapts a plain Kotlin action into a Task; name and hidden go to the Task base, while label and
 * labelHidden are accepted but not kept.
 */
package app.task2

class ActionTask(val action: () -> Unit, label: String, labelHidden: Boolean, name: String, hidden: Boolean) : Task(name = name, hidden = hidden) {

    /**
     * Each read runs action again and always returns -1.
     */
    override val size: Long
        get() {
            action()
            return -1L
        }
}
