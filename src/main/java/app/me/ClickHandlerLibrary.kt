// Kind 4 of app.me.ClickHandler, moved here unchanged (a move keeps the lines); this file stays out
// of the build. It copies a library click wrapper that runs the wrapped listener and then notifies
// an obfuscated (b9.h_2) owner; the owner's class is not in the tree.
package app.me

import b9.h_2

      4 -> {
        // Run the wrapped listener first, then notify the target
        (payload as ClickHandler).onClick(v)
        (target as h_2).a(1)
      }
