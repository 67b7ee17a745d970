package ir.valsaria.sarnakh

import android.app.Application

/** The application. */
class SarnakhApp : Application()
