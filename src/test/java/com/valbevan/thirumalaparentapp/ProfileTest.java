/*
 * Checks the profile screen for two pupils: one with a photo, which must load into the ImageView
 * as a bitmap, and one without, which keeps the profile icon resource.
 */
package com.valbevan.thirumalaparentapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;

public class ProfileTest extends AppTestBase {

    @Test
    public void profileShowsThePupilAndLoadsThePhoto() throws InterruptedException {
        Profile profile = open(signedIn(PARENT_OF_TWO, "1001"), R.id.btn_profile, Profile.class);
        assertEquals("Asha Kumar", text(profile, R.id.tv_name));
        assertEquals("V", text(profile, R.id.tv_class));
        assertEquals("A", text(profile, R.id.tv_section));
        assertEquals("2014-03-12", text(profile, R.id.tv_dob));
        assertEquals(PARENT_OF_TWO, text(profile, R.id.tv_mobile));
        assertEquals("12 Temple Street, Mysuru", text(profile, R.id.tv_address));

        ImageView photo = profile.findViewById(R.id.profile_image);
        // The photo arrives later, so the loop calls idle and sleeps 10 ms up to 1000 times, about
        // 10 s in all, stopping as soon as a BitmapDrawable is set.
        for (int i = 0; i < 1000 && !(photo.getDrawable() instanceof BitmapDrawable); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("no photo loaded", photo.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aPupilWithoutAPhotoShowsTheProfileIcon() {
        Profile profile = open(signedIn(PARENT_OF_TWO, "1002"), R.id.btn_profile, Profile.class);
        ImageView photo = profile.findViewById(R.id.profile_image);
        // The shadow records which resource a drawable was created from, so the icon is identified
        // by its id rather than by comparing images.
        assertEquals(R.drawable.profile_icon, shadowOf(photo.getDrawable()).getCreatedFromResId());
    }
}
