package com.garvero.robotisp;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DamnTest {

    @Test
    public void opensWithItsLayout() {
        Damn damn = Robolectric.buildActivity(Damn.class).setup().get();
        ViewGroup content = damn.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertEquals(LinearLayout.class, content.getChildAt(0).getClass());
    }
}
