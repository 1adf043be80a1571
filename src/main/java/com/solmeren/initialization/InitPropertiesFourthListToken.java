/*
 * Gson type token that describes a list of OptOutChannel objects.
 */
package com.solmeren.initialization;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import model.OptOutChannel;

public class InitPropertiesFourthListToken extends TypeToken<List<OptOutChannel>> {
}
