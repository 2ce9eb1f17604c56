/*
 * Event payload classes: SendEvent wraps one Intent, while FragmentFragmentMessage carries no
 * data, so only its type distinguishes it.
 */
package garberia.xpress.eventbus;

import android.content.Intent;

public class Events {

    public static class SendEvent {
        private final Intent event;

        public SendEvent(Intent event) {
            this.event = event;
        }

        public Intent getEvent() {
            return event;
        }
    }

    public static class FragmentFragmentMessage {
    }
}
