package com.renmeto.hino.tablet.hinomenu;

import com.renmeto.hino.phone.hinomenu.PhoneMenuActivity;

/**
 * The menu on a tablet, which the home screen opens by this name: the menu host of the phone,
 * whose items expand in place on a tablet.
 */
public class TabletMenuActivity extends PhoneMenuActivity {
}
