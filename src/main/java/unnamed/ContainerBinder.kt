package unnamed

import android.view.View

/**
 * Binds arbitrary data to the views held by a [Container].
 */
public interface ContainerBinder<Data, Container : CalendarContainer> {
    /**
     * Creates a container for the given view.
     */
    public fun createContainer(view: View): Container

    /**
     * Binds [data] to the [container]'s view.
     */
    public fun bind(container: Container, data: Data)
}
