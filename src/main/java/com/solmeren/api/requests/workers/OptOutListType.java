/*
 * Gson TypeToken subclass keeping List<OptOutChannel> for runtime deserialization.
 */
package com.solmeren.api.requests.workers;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import model.OptOutChannel;

public class OptOutListType extends TypeToken<List<OptOutChannel>> {}
