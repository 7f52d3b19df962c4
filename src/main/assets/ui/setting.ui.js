{"clazz": "com.velsavan.utils.hud.builders.MGB", "index": "setting", "align": 1, "w": 600, "h": 700, "childs": [
  {"class": "com.velsavan.utils.hud.builders.IB", "align": 1, "drawable": "panel_m"},
  {"class": "com.velsavan.utils.hud.builders.LB", "y": 30, "align": 3, "text": "Settings", "fontKey": "font_white", "fontScale": 2.6, "color": "ffe066"},
  {"class": "com.velsavan.utils.hud.builders.LB", "x": 60, "y": 145, "align": 10, "text": "Sound", "fontKey": "font_white", "fontScale": 2},
  {"class": "com.velsavan.utils.hud.builders.IB", "index": "sound", "x": 343, "y": 140, "align": 10, "drawable": "setting_off"},
  {"class": "com.velsavan.utils.hud.builders.LB", "x": 60, "y": 235, "align": 10, "text": "Vibrate", "fontKey": "font_white", "fontScale": 2},
  {"class": "com.velsavan.utils.hud.builders.IB", "index": "vibrate", "x": 343, "y": 230, "align": 10, "drawable": "setting_off"},
  {"class": "com.velsavan.utils.hud.builders.BB", "index": "language", "y": 340, "align": 3, "bg": "btn", "text": "Language", "fontKey": "font_white", "fontScale": 2},
  {"class": "com.velsavan.utils.hud.builders.BB", "index": "feedback", "y": 440, "align": 3, "bg": "btn", "text": "Feedback", "fontKey": "font_white", "fontScale": 2},
  {"class": "com.velsavan.utils.hud.builders.BB", "index": "about", "y": 540, "align": 3, "bg": "btn", "text": "About", "fontKey": "font_white", "fontScale": 2}
]}
