package main

/** The checkout helper as MainActivity takes it in. */
class CheckoutHelper
