/*
 * Renders one settings list entry per instance, chosen by a byte index fixed at construction, and
 * returns kotlin.Unit. Each call to invoke takes a Composer and an integer flag word, then asks
 * the composer whether to run. If not, it skips the group. If so, it builds a modifier for a fixed
 * route string, remembers a click action bound to the stored navigator, and passes both, with a
 * title and an icon or subtitle, to SettingsItem.render. The first invoke argument is never read,
 * and indexes 0 to 17 have their own branch while every other value reaches the default branch.
 */
package unnamed;

/**
 * Composable content for the settings routes; routeIndex selects which settings entry is shown
 * and which navigation action it triggers.
 */
public final class SettingsRouteContent implements ComposableContent {
    /**
     * Selects the branch taken in invoke and never changes after construction. Because it is a
     * signed byte, the values -128 to -1 and 18 to 127 all land in the default branch, which
     * renders the "/playback/advanced" entry.
     */
    public final byte routeIndex;
    /**
     * Captured into every click action that invoke builds. It is also the value composer.changed
     * compares, so handing in a different navigator makes the next executed pass replace the
     * remembered action.
     */
    public final Navigator navigator;

    /**
     * The arguments come navigator first and routeIndex second, the reverse of the field order.
     * Nothing is checked here, so an out-of-range index is accepted and only decides which branch
     * invoke takes.
     */
    public SettingsRouteContent(Navigator navigator, byte routeIndex) {
        this.routeIndex = routeIndex;
        this.navigator = navigator;
    }

    /**
     * obj is ignored, obj2 must be a Composer and obj3 a boxed Integer. A wrong type throws
     * ClassCastException and a null obj3 throws NullPointerException on unboxing. Whichever branch
     * runs, the result is kotlin.Unit.INSTANCE, so callers get nothing back beyond the effects on
     * the composer.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Fetched before the switch so every branch, rendered or skipped, reaches the single
        // return at the end.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Every case is self-contained and ends in break, so nothing falls through. A new entry
        // needs a full case with its own route string, action class and code, and title and icon
        // slots.
        switch (this.routeIndex) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                // Flag word from the caller. The test below, (intValue & 17) != 16, is false only
                // when bit 4 is set and bit 0 is clear. For example 16 and 48 give false, while 0,
                // 1 and 17 give true. The low bit alone is passed as the second argument.
                int intValue = (Integer) obj3;
                // Skip recomposition when the inputs are unchanged
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    // forRoute runs on every executed pass, outside the remember step below, with
                    // BaseModifier.EMPTY as its starting point and the route string as the only
                    // value that differs between branches.
                    androidx.compose.ui.Modifier base = BaseModifier.EMPTY;
                    androidx.compose.ui.Modifier modifier = RouteModifiers.forRoute(base, "/licenses", false, composer, 6);
                    Navigator nav = this.navigator;
                    // Compose matches changed and rememberedValue calls by their position inside
                    // the group, so keep these two calls in this order and make them on every
                    // executed pass, or later remembered slots would be read from the wrong place.
                    boolean changed = composer.changed(nav);
                    Object remembered = composer.rememberedValue();
                    // Recreate the click action only when the navigator changed
                    if (changed || remembered == ComposerSentinels.EMPTY) {
                        remembered = new NavigatorAction(nav, (byte) 2);
                        composer.updateRememberedValue(remembered);
                    }
                    // The remembered object is cast to NoArgAction, so each action class stored
                    // here must implement it. The title, modifier and icon go in the second, third
                    // and seventh positions. The trailing 100663344 and 1784 are repeated
                    // unchanged in every branch that passes an icon in that position.
                    SettingsItem.render((NoArgAction) remembered, SettingsSlots.licensesTitle, modifier, false, null, null, SettingsSlots.licensesIcon, null, composer, 100663344, 1784);
                    // This break leaves the switch, so skipToGroupEnd below runs only when
                    // shouldExecute returned false.
                    break;
                }
                // Reached only when shouldExecute is false. The composer keeps what this group
                // produced last time instead of running the entry again.
                composer.skipToGroupEnd();
                break;
            }
            // Same steps as case 0 for the "/developer" route, with NavigatorAction code 1 and the
            // developer title and icon from SettingsSlots.
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int intValue = (Integer) obj3;
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    androidx.compose.ui.Modifier base = BaseModifier.EMPTY;
                    androidx.compose.ui.Modifier modifier = RouteModifiers.forRoute(base, "/developer", false, composer, 6);
                    Navigator nav = this.navigator;
                    boolean changed = composer.changed(nav);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposerSentinels.EMPTY) {
                        remembered = new NavigatorAction(nav, (byte) 1);
                        composer.updateRememberedValue(remembered);
                    }
                    SettingsItem.render((NoArgAction) remembered, SettingsSlots.developerTitle, modifier, false, null, null, SettingsSlots.developerIcon, null, composer, 100663344, 1784);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            }
            // Uses the "/about" route string, like case 10, but builds its action with code 3 and
            // reads its title and icon from AboutCodecSlots. The two entries share a route string
            // yet hand different codes to NavigatorAction.
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int intValue = (Integer) obj3;
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    androidx.compose.ui.Modifier base = BaseModifier.EMPTY;
                    androidx.compose.ui.Modifier modifier = RouteModifiers.forRoute(base, "/about", false, composer, 6);
                    Navigator nav = this.navigator;
                    boolean changed = composer.changed(nav);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposerSentinels.EMPTY) {
                        remembered = new NavigatorAction(nav, (byte) 3);
                        composer.updateRememberedValue(remembered);
                    }
                    SettingsItem.render((NoArgAction) remembered, AboutCodecSlots.aboutTitle, modifier, false, null, null, AboutCodecSlots.aboutIcon, null, composer, 100663344, 1784);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            }
            // Entry on "/libraries", with NavigatorAction code 6. Its title and icon come from
            // LibrariesHomeSlots, which also supplies case 4.
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int intValue = (Integer) obj3;
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    androidx.compose.ui.Modifier base = BaseModifier.EMPTY;
                    androidx.compose.ui.Modifier modifier = RouteModifiers.forRoute(base, "/libraries", false, composer, 6);
                    Navigator nav = this.navigator;
                    boolean changed = composer.changed(nav);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposerSentinels.EMPTY) {
                        remembered = new NavigatorAction(nav, (byte) 6);
                        composer.updateRememberedValue(remembered);
                    }
                    SettingsItem.render((NoArgAction) remembered, LibrariesHomeSlots.librariesTitle, modifier, false, null, null, LibrariesHomeSlots.librariesIcon, null, composer, 100663344, 1784);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            }
            // Entry on "/home", with NavigatorAction code 11 and the home slots from
            // LibrariesHomeSlots. The remaining steps match case 0.
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int intValue = (Integer) obj3;
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    androidx.compose.ui.Modifier base = BaseModifier.EMPTY;
                    androidx.compose.ui.Modifier modifier = RouteModifiers.forRoute(base, "/home", false, composer, 6);
                    Navigator nav = this.navigator;
                    boolean changed = composer.changed(nav);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposerSentinels.EMPTY) {
                        remembered = new NavigatorAction(nav, (byte) 11);
                        composer.updateRememberedValue(remembered);
                    }
                    SettingsItem.render((NoArgAction) remembered, LibrariesHomeSlots.homeTitle, modifier, false, null, null, LibrariesHomeSlots.homeIcon, null, composer, 100663344, 1784);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            }
            // Entry on "/authentication", with NavigatorAction code 19 and slots from
            // SettingsSlots. It follows the icon layout of case 0.
            case 5: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int intValue = (Integer) obj3;
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    androidx.compose.ui.Modifier base = BaseModifier.EMPTY;
                    androidx.compose.ui.Modifier modifier = RouteModifiers.forRoute(base, "/authentication", false, composer, 6);
                    Navigator nav = this.navigator;
                    boolean changed = composer.changed(nav);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposerSentinels.EMPTY) {
                        remembered = new NavigatorAction(nav, (byte) 19);
                        composer.updateRememberedValue(remembered);
                    }
                    SettingsItem.render((NoArgAction) remembered, SettingsSlots.authenticationTitle, modifier, false, null, null, SettingsSlots.authenticationIcon, null, composer, 100663344, 1784);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            }
            // Entry on "/customization", with NavigatorAction code 16. Case 7 covers the nested
            // screensaver route under the same prefix.
            case 6: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int intValue = (Integer) obj3;
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    androidx.compose.ui.Modifier base = BaseModifier.EMPTY;
                    androidx.compose.ui.Modifier modifier = RouteModifiers.forRoute(base, "/customization", false, composer, 6);
                    Navigator nav = this.navigator;
                    boolean changed = composer.changed(nav);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposerSentinels.EMPTY) {
                        remembered = new NavigatorAction(nav, (byte) 16);
                        composer.updateRememberedValue(remembered);
                    }
                    SettingsItem.render((NoArgAction) remembered, SettingsSlots.customizationTitle, modifier, false, null, null, SettingsSlots.customizationIcon, null, composer, 100663344, 1784);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            }
            // Entry on "/customization/screensaver", with NavigatorAction code 17 and screensaver
            // slots from SettingsSlots.
            case 7: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int intValue = (Integer) obj3;
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    androidx.compose.ui.Modifier base = BaseModifier.EMPTY;
                    androidx.compose.ui.Modifier modifier = RouteModifiers.forRoute(base, "/customization/screensaver", false, composer, 6);
                    Navigator nav = this.navigator;
                    boolean changed = composer.changed(nav);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposerSentinels.EMPTY) {
                        remembered = new NavigatorAction(nav, (byte) 17);
                        composer.updateRememberedValue(remembered);
                    }
                    SettingsItem.render((NoArgAction) remembered, SettingsSlots.screensaverTitle, modifier, false, null, null, SettingsSlots.screensaverIcon, null, composer, 100663344, 1784);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            }
            // Entry on "/playback", with NavigatorAction code 18. Several later branches use route
            // strings under this prefix, each with its own action.
            case 8: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int intValue = (Integer) obj3;
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    androidx.compose.ui.Modifier base = BaseModifier.EMPTY;
                    androidx.compose.ui.Modifier modifier = RouteModifiers.forRoute(base, "/playback", false, composer, 6);
                    Navigator nav = this.navigator;
                    boolean changed = composer.changed(nav);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposerSentinels.EMPTY) {
                        remembered = new NavigatorAction(nav, (byte) 18);
                        composer.updateRememberedValue(remembered);
                    }
                    SettingsItem.render((NoArgAction) remembered, SettingsSlots.playbackTitle, modifier, false, null, null, SettingsSlots.playbackIcon, null, composer, 100663344, 1784);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            }
            // Entry on "/telemetry", with NavigatorAction code 14 and telemetry slots from
            // SettingsSlots.
            case 9: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int intValue = (Integer) obj3;
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    androidx.compose.ui.Modifier base = BaseModifier.EMPTY;
                    androidx.compose.ui.Modifier modifier = RouteModifiers.forRoute(base, "/telemetry", false, composer, 6);
                    Navigator nav = this.navigator;
                    boolean changed = composer.changed(nav);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposerSentinels.EMPTY) {
                        remembered = new NavigatorAction(nav, (byte) 14);
                        composer.updateRememberedValue(remembered);
                    }
                    SettingsItem.render((NoArgAction) remembered, SettingsSlots.telemetryTitle, modifier, false, null, null, SettingsSlots.telemetryIcon, null, composer, 100663344, 1784);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            }
            // Second "/about" entry. Here the action code is 15 and the title and icon come from
            // SettingsSlots, unlike case 2, which uses code 3 and AboutCodecSlots.
            case 10: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int intValue = (Integer) obj3;
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    androidx.compose.ui.Modifier base = BaseModifier.EMPTY;
                    androidx.compose.ui.Modifier modifier = RouteModifiers.forRoute(base, "/about", false, composer, 6);
                    Navigator nav = this.navigator;
                    boolean changed = composer.changed(nav);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposerSentinels.EMPTY) {
                        remembered = new NavigatorAction(nav, (byte) 15);
                        composer.updateRememberedValue(remembered);
                    }
                    SettingsItem.render((NoArgAction) remembered, SettingsSlots.aboutTitle, modifier, false, null, null, SettingsSlots.aboutIcon, null, composer, 100663344, 1784);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            }
            // First of the two branches, with case 12, that show a subtitle instead of an icon.
            // The route is "/playback/hdr-overrides" and the NavigatorAction code is 25.
            case 11: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int intValue = (Integer) obj3;
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    androidx.compose.ui.Modifier base = BaseModifier.EMPTY;
                    androidx.compose.ui.Modifier modifier = RouteModifiers.forRoute(base, "/playback/hdr-overrides", false, composer, 6);
                    Navigator nav = this.navigator;
                    boolean changed = composer.changed(nav);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposerSentinels.EMPTY) {
                        remembered = new NavigatorAction(nav, (byte) 25);
                        composer.updateRememberedValue(remembered);
                    }
                    // The subtitle goes in the sixth position, the seventh is null, and the
                    // trailing integers become 12582960 and 1912 instead of 100663344 and 1784.
                    // When moving an entry between the icon and subtitle layouts, change the
                    // argument positions and these trailing integers together.
                    SettingsItem.render((NoArgAction) remembered, AboutCodecSlots.hdrOverridesTitle, modifier, false, null, AboutCodecSlots.hdrOverridesSubtitle, null, null, composer, 12582960, 1912);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            }
            // Entry on "/playback/codec", with NavigatorAction code 23. It uses the same subtitle
            // layout and trailing integers as case 11.
            case 12: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int intValue = (Integer) obj3;
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    androidx.compose.ui.Modifier base = BaseModifier.EMPTY;
                    androidx.compose.ui.Modifier modifier = RouteModifiers.forRoute(base, "/playback/codec", false, composer, 6);
                    Navigator nav = this.navigator;
                    boolean changed = composer.changed(nav);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposerSentinels.EMPTY) {
                        remembered = new NavigatorAction(nav, (byte) 23);
                        composer.updateRememberedValue(remembered);
                    }
                    SettingsItem.render((NoArgAction) remembered, AboutCodecSlots.codecTitle, modifier, false, null, AboutCodecSlots.codecSubtitle, null, null, composer, 12582960, 1912);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            }
            // From here through the default branch, the click action is a NavigatorSubAction
            // rather than a NavigatorAction, and most slots come from PlaybackSlots. These byte
            // codes go to a different class, so a number shared with a NavigatorAction code need
            // not mean the same target.
            case 13: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int intValue = (Integer) obj3;
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    androidx.compose.ui.Modifier base = BaseModifier.EMPTY;
                    androidx.compose.ui.Modifier modifier = RouteModifiers.forRoute(base, "/playback/photo-player", false, composer, 6);
                    Navigator nav = this.navigator;
                    boolean changed = composer.changed(nav);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposerSentinels.EMPTY) {
                        // Because routeIndex is final, an instance always takes this same branch.
                        // The remembered slot therefore only ever holds objects built here, and
                        // the cast to NoArgAction below sees the same class on every pass.
                        remembered = new NavigatorSubAction(nav, (byte) 8);
                        composer.updateRememberedValue(remembered);
                    }
                    SettingsItem.render((NoArgAction) remembered, PlaybackSlots.photoPlayerTitle, modifier, false, null, null, PlaybackSlots.photoPlayerIcon, null, composer, 100663344, 1784);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            }
            // Entry on "/playback/next-up", with sub-action code 3. The same number appears as a
            // NavigatorAction code in case 2, but it is handed to a different class.
            case 14: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int intValue = (Integer) obj3;
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    androidx.compose.ui.Modifier base = BaseModifier.EMPTY;
                    androidx.compose.ui.Modifier modifier = RouteModifiers.forRoute(base, "/playback/next-up", false, composer, 6);
                    Navigator nav = this.navigator;
                    boolean changed = composer.changed(nav);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposerSentinels.EMPTY) {
                        remembered = new NavigatorSubAction(nav, (byte) 3);
                        composer.updateRememberedValue(remembered);
                    }
                    SettingsItem.render((NoArgAction) remembered, PlaybackSlots.nextUpTitle, modifier, false, null, null, PlaybackSlots.nextUpIcon, null, composer, 100663344, 1784);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            }
            // Entry on "/playback/prerolls", with sub-action code 1 and prerolls slots from
            // PlaybackSlots.
            case 15: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int intValue = (Integer) obj3;
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    androidx.compose.ui.Modifier base = BaseModifier.EMPTY;
                    androidx.compose.ui.Modifier modifier = RouteModifiers.forRoute(base, "/playback/prerolls", false, composer, 6);
                    Navigator nav = this.navigator;
                    boolean changed = composer.changed(nav);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposerSentinels.EMPTY) {
                        remembered = new NavigatorSubAction(nav, (byte) 1);
                        composer.updateRememberedValue(remembered);
                    }
                    SettingsItem.render((NoArgAction) remembered, PlaybackSlots.prerollsTitle, modifier, false, null, null, PlaybackSlots.prerollsIcon, null, composer, 100663344, 1784);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            }
            // The route string sits under "/customization", yet the title, icon and action kind
            // match the playback entries, using PlaybackSlots and sub-action code 7.
            case 16: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int intValue = (Integer) obj3;
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    androidx.compose.ui.Modifier base = BaseModifier.EMPTY;
                    androidx.compose.ui.Modifier modifier = RouteModifiers.forRoute(base, "/customization/subtitles", false, composer, 6);
                    Navigator nav = this.navigator;
                    boolean changed = composer.changed(nav);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposerSentinels.EMPTY) {
                        remembered = new NavigatorSubAction(nav, (byte) 7);
                        composer.updateRememberedValue(remembered);
                    }
                    SettingsItem.render((NoArgAction) remembered, PlaybackSlots.subtitlesTitle, modifier, false, null, null, PlaybackSlots.subtitlesIcon, null, composer, 100663344, 1784);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            }
            // Entry on "/playback/media-segments", with sub-action code 2 and media segment slots
            // from PlaybackSlots.
            case 17: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int intValue = (Integer) obj3;
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    androidx.compose.ui.Modifier base = BaseModifier.EMPTY;
                    androidx.compose.ui.Modifier modifier = RouteModifiers.forRoute(base, "/playback/media-segments", false, composer, 6);
                    Navigator nav = this.navigator;
                    boolean changed = composer.changed(nav);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposerSentinels.EMPTY) {
                        remembered = new NavigatorSubAction(nav, (byte) 2);
                        composer.updateRememberedValue(remembered);
                    }
                    SettingsItem.render((NoArgAction) remembered, PlaybackSlots.mediaSegmentsTitle, modifier, false, null, null, PlaybackSlots.mediaSegmentsIcon, null, composer, 100663344, 1784);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            }
            // Handles index 18 and every unlisted value, including negative bytes, rendering
            // "/playback/advanced" with sub-action code 6. Giving a new index its own case removes
            // only that value from this branch.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int intValue = (Integer) obj3;
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    androidx.compose.ui.Modifier base = BaseModifier.EMPTY;
                    androidx.compose.ui.Modifier modifier = RouteModifiers.forRoute(base, "/playback/advanced", false, composer, 6);
                    Navigator nav = this.navigator;
                    boolean changed = composer.changed(nav);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposerSentinels.EMPTY) {
                        remembered = new NavigatorSubAction(nav, (byte) 6);
                        composer.updateRememberedValue(remembered);
                    }
                    SettingsItem.render((NoArgAction) remembered, PlaybackSlots.advancedTitle, modifier, false, null, null, PlaybackSlots.advancedIcon, null, composer, 100663344, 1784);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            }
        }
        // Reached after every branch's break, whether the entry was rendered or its group was
        // skipped.
        return unit;
    }
}
