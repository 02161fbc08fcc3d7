/*
 * Checks each MultiListener method against the single object that the listener is built with. Each
 * test wraps one object, calls one method, and asserts what reached the callback or state that the
 * test owns. The last test shows that handing the listener an object of the wrong class makes each
 * of these calls throw ClassCastException. Robolectric supplies a real application, so
 * SharedPreferences can be read and written.
 */
package app.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiListenerTest {

    @Test
    public void videoMediaReadyReachesTheJsInterfaceOnlyOnceAViewIsSet() {
        List<String> handled = new ArrayList<>();
        VideoHost host = new VideoHost();
        MultiListener listener = new MultiListener(host);
        // With no media view set, the call does nothing and does not throw, so nothing is handled.
        listener.onVideoMediaReady();
        assertEquals(List.of(), handled);

        // Once a view is set, one call sends exactly the message "_videoMediaView" to the view's
        // JS interface.
        host.mediaView = new MediaView(handled::add);
        listener.onVideoMediaReady();
        assertEquals(List.of("_videoMediaView"), handled);
    }

    @Test
    public void dispatchEventHandsTheEventToTheListener() {
        List<AdEvent> received = new ArrayList<>();
        AdEvent event = new AdEvent();
        // assertSame below proves that the listener passes on the very instance given, not a copy.
        new MultiListener(new EventHost(received::add)).dispatchEvent(event);
        assertEquals(1, received.size());
        assertSame(event, received.get(0));
    }

    @Test
    public void getReadsFlagConfigurationOrAnEmptyObject() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("config", Context.MODE_PRIVATE);
        MultiListener listener = new MultiListener(new ConfigHolder(prefs));
        // An empty store gives the string "{}" rather than null.
        assertEquals("{}", listener.get());

        // commit writes synchronously, so the next get already sees the stored string, returned as
        // is.
        prefs.edit().putString("flag_configuration", "{\"beta\":true}").commit();
        assertEquals("{\"beta\":true}", listener.get());
    }

    @Test
    public void attachGivesTheHandlerTheBoundTarget() {
        RequestTarget target = new RequestTarget();
        RequestTarget[] attached = new RequestTarget[1];
        // attach takes an Object, so the cast is needed to give the lambda a functional interface
        // to implement.
        new MultiListener(target).attach((ResponseHandler) t -> attached[0] = t);
        assertSame(target, attached[0]);
    }

    @Test
    public void transformMixesTheStateAndLeavesTheArrays() throws Exception {
        CipherState s = new CipherState();
        for (Field field : CipherState.class.getFields()) {
            // Gives the words values taken from the hash of each field's name, so they don't all
            // start at zero.
            field.setInt(s, field.getName().hashCode() * 0x9E3779B1);
        }
        byte[] data = {1, 2, 3};
        byte[] key = {4, 5};
        new MultiListener(s).transform(data, key);

        // After one transform, e2 holds ~S, and likewise for the four pairs below.
        assertEquals(~s.S, s.e2);
        assertEquals(~s.s1, s.l2);
        assertEquals(~s.u1, s.s2);
        assertEquals(~s.m0, s.E0);
        assertEquals(~s.I0, s.w2);
        // The arrays are passed in but left unchanged; only the state is mixed.
        assertArrayEquals(new byte[] {1, 2, 3}, data);
        assertArrayEquals(new byte[] {4, 5}, key);
    }

    @Test
    public void deliverHandsTheBoundPayloadToTheSink() {
        Payload payload = new Payload();
        Payload[] accepted = new Payload[1];
        new MultiListener(payload).deliver((PayloadSink) p -> accepted[0] = p);
        assertSame(payload, accepted[0]);
    }

    @Test
    public void aTargetOfAnotherClassThrowsClassCastException() {
        // A Payload suits none of the five calls below, so each cast fails.
        MultiListener listener = new MultiListener(new Payload());
        assertThrows(ClassCastException.class, listener::onVideoMediaReady);
        assertThrows(ClassCastException.class, () -> listener.dispatchEvent(new AdEvent()));
        assertThrows(ClassCastException.class, listener::get);
        assertThrows(ClassCastException.class, () -> listener.attach((ResponseHandler) t -> { }));
        assertThrows(ClassCastException.class, () -> listener.transform(new byte[0], new byte[0]));
        // deliver is the one call that accepts a Payload, so a RequestTarget is used to trigger
        // the failure here.
        assertThrows(ClassCastException.class,
                () -> new MultiListener(new RequestTarget()).deliver((PayloadSink) p -> { }));
    }
}
