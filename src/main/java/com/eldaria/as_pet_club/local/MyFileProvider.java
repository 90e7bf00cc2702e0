/*
 * Adds nothing to FileProvider; it only supplies a distinct provider class name.
 */
package com.eldaria.as_pet_club.local;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
